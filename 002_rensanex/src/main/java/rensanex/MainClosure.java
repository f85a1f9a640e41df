package rensanex;

import java.io.File;

import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;

/**
 * List cell showing a file's name, with its absolute path as tooltip.
 */
class MainClosure extends ListCell<File> {

	private final Main owner;

	MainClosure(Main owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void updateItem(File item, boolean empty) {
		super.updateItem(item, empty);
		// Cells are reused, so empty or null items must clear the text and tooltip left by a
		// previous file.
		setText(!empty && item != null ? item.getName() : null);
		setTooltip(!empty && item != null ? new Tooltip(item.getAbsolutePath()) : null);
	}

}
