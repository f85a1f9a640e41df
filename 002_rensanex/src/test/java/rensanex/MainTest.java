/*
 * Drives the JavaFX player Main through its own scene: the toolkit is started once, and each test
 * builds a fresh Main on a new Stage on the FX thread. Controls are found by their text or style
 * class, and private fields and methods are reached by reflection. fx runs a task on the FX thread
 * and waits for its result, and waitUntil polls a condition there. The media are silent WAV files
 * generated in the temporary folder, and after each test open alerts are closed and the playlist
 * emptied.
 */
package rensanex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The player's jobs, driven through its own scene on the FX thread.
 */
class MainTest {

	@TempDir
	Path dir;
	private Main main;
	private Stage stage;

	@BeforeAll
	static void toolkit() {
		// Each test closes its stage, so the runtime must outlive its last window for the next
		// test to open a new one.
		Platform.setImplicitExit(false);
		Platform.startup(() -> {});
	}

	@BeforeEach
	void open() throws Exception {
		main = new Main();
		// start is called on the FX thread, where the Stage must also be built.
		stage = fx(() -> { Stage s = new Stage(); main.start(s); return s; });
	}

	@AfterEach
	void close() throws Exception {
		while (fx(MainTest::dialog) != null) closeDialog();
		fx(() -> { button("Vider").fire(); stage.close(); return null; });
	}

	@Test
	void addsFilesAndPlaysTheFirst() throws Exception {
		File a = wav("a.wav"), b = wav("b.wav");
		// The folder and the repeated file are passed on purpose: the list checked below holds
		// only a and b once each.
		fx(() -> call("addFiles", List.of(a, b, dir.toFile(), a), true));
		waitPlaying("a.wav");
		assertEquals(List.of(a, b), fx(() -> List.copyOf(listView().getItems())));
		// The 1.5 s file is expected as 00:01.
		assertEquals("00:01", fx(() -> this.<Label>field("total").getText()));
		// Cells are created on layout, so this polls for a MainClosure cell showing the name with
		// the absolute path as tooltip.
		waitUntil(() -> listView().lookupAll(".list-cell").stream()
				.anyMatch(n -> n instanceof MainClosure && "a.wav".equals(((MainClosure) n).getText())
						&& a.getAbsolutePath().equals(((MainClosure) n).getTooltip().getText())));
	}

	@Test
	void navigatesThePlaylist() throws Exception {
		List<File> files = List.of(wav("a.wav"), wav("b.wav"), wav("c.wav"), wav("d.wav"));
		// In one FX event, so that no end of media moves on between the steps.
		assertEquals(List.of("a.wav", "d.wav", "a.wav", "b.wav", "c.wav", "c.wav", "d.wav"), fx(() -> {
			List<String> played = new ArrayList<>();
			call("addFiles", files, true);
			played.add(playing());
			for (String text : List.of("⏮", "⏭", "⏭")) {
				button(text).fire();
				played.add(playing());
			}
			removeAt(1);
			played.add(playing());
			MediaPlayer c = player();
			removeAt(0);
			assertSame(c, player());
			played.add(playing());
			button("⏭").fire();
			played.add(playing());
			return played;
		}));
		// Vider is expected to empty the list, drop the player, reset both labels to 00:00 and
		// restore the default title.
		fire("Vider");
		assertTrue(fx(() -> listView().getItems().isEmpty()));
		assertNull(player());
		assertEquals("00:00", fx(() -> this.<Label>field("total").getText()));
		assertEquals("00:00", fx(() -> this.<Label>field("elapsed").getText()));
		assertEquals("Lecteur vidéo Java 8", fx(() -> stage.getTitle()));
	}

	@Test
	void playsOnOrRepeatsAtTheEnd() throws Exception {
		List<File> files = List.of(wav("a.wav"), wav("b.wav"));
		fx(() -> call("addFiles", files, true));
		waitPlaying("a.wav");
		// With repeat off, the end of a is expected to start b on its own.
		waitPlaying("b.wav");
		fx(() -> { ((CheckBox) stage.getScene().lookup(".check-box")).setSelected(true); return null; });
		MediaPlayer b = player();
		waitUntil(() -> b.getCurrentTime().toSeconds() > 1);
		// Once repeat is checked, b passing 1 s and then playing again below 0.5 s with the same
		// player and title shows it restarts instead of moving on.
		waitUntil(() -> b.getCurrentTime().toSeconds() < 0.5 && b.getStatus() == MediaPlayer.Status.PLAYING);
		assertSame(b, player());
		assertTrue(fx(() -> stage.getTitle()).endsWith("b.wav"));
	}

	@Test
	void controlsTransportAndVolumeFromKeys() throws Exception {
		File a = wav("a.wav");
		fx(() -> call("addFiles", List.of(a), true));
		waitPlaying("a.wav");
		key(KeyCode.SPACE);
		// button returns null when no button has that text, so the condition waits for the
		// play/pause button to show the matching symbol.
		waitUntil(() -> player().getStatus() == MediaPlayer.Status.PAUSED && button("▶") != null);
		key(KeyCode.SPACE);
		waitUntil(() -> player().getStatus() == MediaPlayer.Status.PLAYING && button("❚❚") != null);
		fire("■");
		waitUntil(() -> player().getStatus() == MediaPlayer.Status.STOPPED);
		// More presses are sent than needed, so the volume is expected to stop at 100 and then at
		// 0.
		for (int i = 0; i < 6; i++) key(KeyCode.UP);
		assertVolume(100);
		for (int i = 0; i < 21; i++) key(KeyCode.DOWN);
		assertVolume(0);
		// M at volume 0 is expected to bring back 75, and pressing M again sets 0.
		key(KeyCode.M);
		assertVolume(75);
		key(KeyCode.M);
		assertVolume(0);
	}

	@Test
	void reportsUnplayableMediaAndShowsAbout() throws Exception {
		File text = dir.resolve("text.wav").toFile();
		Files.writeString(text.toPath(), "not a sound");
		// A text file named .wav and an empty source must both end in an error alert.
		assertErrorAlert(() -> call("addFiles", List.of(text), true), text.toURI().toString());
		assertErrorAlert(() -> call("loadMedia", ""), "");
		// The item is fired without waiting for its handler, and the dialog is polled for instead.
		Platform.runLater(() -> menuItem("À propos").fire());
		waitUntil(() -> dialog() != null);
		assertTrue(fx(() -> dialog().getStyleClass().contains("information") && dialog().getContentText().startsWith("Lecteur vidéo JavaFX")));
	}

	@Test
	void togglesFullScreen() throws Exception {
		fx(() -> { menuItem("Plein écran").fire(); return null; });
		assertTrue(fx(() -> stage.isFullScreen()));
		fire("⛶");
		assertFalse(fx(() -> stage.isFullScreen()));
	}

	@Test
	void formatsTimes() {
		// 3725 s is 1 h 2 min 5 s, so an hour or more switches to h:mm:ss; unknown and indefinite
		// lengths show 00:00.
		assertEquals("00:00", call("format", Duration.UNKNOWN));
		assertEquals("00:00", call("format", Duration.INDEFINITE));
		assertEquals("01:05", call("format", Duration.seconds(65)));
		assertEquals("1:02:05", call("format", Duration.seconds(3725)));
	}

	/** The action ends in the status "Lecture impossible" and an error alert with the media's own message. */
	private void assertErrorAlert(Runnable action, String source) throws Exception {
		// The expected message comes from building a Media from the same source, which must throw.
		String message = assertThrows(RuntimeException.class, () -> new Media(source)).getMessage();
		Platform.runLater(action);
		waitUntil(() -> dialog() != null);
		String content = fx(() -> dialog().getContentText());
		assertTrue(fx(() -> dialog().getStyleClass().contains("error")));
		assertTrue(content.startsWith("Impossible de lire ce média.") && content.contains(message), content);
		assertEquals("Lecture impossible", fx(() -> this.<Label>field("status").getText()));
		closeDialog();
	}

	private void assertVolume(double expected) throws Exception {
		assertEquals(expected, fx(() -> this.<Slider>field("volume").getValue()));
		// The 0–100 slider maps to the player's 0–1 volume.
		assertEquals(expected / 100, fx(() -> player().getVolume()));
	}

	private File wav(String name) throws Exception {
		AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
		// 44100 Hz × 2 bytes × 3/2 = 132300 bytes, which is 66150 mono 16-bit frames, or 1.5 s of
		// silence.
		byte[] silence = new byte[44100 * 2 * 3 / 2];
		File file = dir.resolve(name).toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, silence.length / 2),
				AudioFileFormat.Type.WAVE, file);
		return file;
	}

	private void waitPlaying(String name) throws Exception {
		waitUntil(() -> player() != null && player().getStatus() == MediaPlayer.Status.PLAYING
				&& stage.getTitle().endsWith(name));
	}

	private MediaPlayer player() throws Exception {
		return field("player");
	}

	private void removeAt(int index) {
		listView().getSelectionModel().select(index);
		button("−").fire();
	}

	private String playing() throws Exception {
		// The media source is a file URI, and its file name is what tests compare with.
		return new File(new URI(player().getMedia().getSource())).getName();
	}

	private void fire(String text) throws Exception {
		fx(() -> { button(text).fire(); return null; });
	}

	private void key(KeyCode code) throws Exception {
		Scene scene = stage.getScene();
		// The key press goes to the scene itself, so only handlers on the scene or its filters see
		// it.
		fx(() -> { Event.fireEvent(scene, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false)); return null; });
	}

	private Button button(String text) {
		for (Node n : stage.getScene().getRoot().lookupAll(".button")) {
			if (n instanceof Button && text.equals(((Button) n).getText())) return (Button) n;
		}
		return null;
	}

	private MenuItem menuItem(String text) {
		// The root is a BorderPane with the MenuBar on top, and get throws if no item has that
		// text.
		return ((MenuBar) ((BorderPane) stage.getScene().getRoot()).getTop()).getMenus().stream()
				.flatMap(m -> m.getItems().stream()).filter(i -> text.equals(i.getText())).findFirst().get();
	}

	private ListView<?> listView() {
		return (ListView<?>) stage.getScene().lookup(".list-view");
	}

	/** The open alert's pane, or null. */
	private static DialogPane dialog() {
		// Returns the first open window whose root is a DialogPane.
		return Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane)
				.map(w -> (DialogPane) w.getScene().getRoot()).findFirst().orElse(null);
	}

	private void closeDialog() throws Exception {
		DialogPane pane = fx(MainTest::dialog);
		// OK is fired later, not awaited, and the loop then waits until this pane is no longer the
		// one found.
		Platform.runLater(() -> ((Button) pane.lookupButton(ButtonType.OK)).fire());
		waitUntil(() -> dialog() != pane);
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		Field f = Main.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(main);
	}

	private Object call(String name, Object... args) {
		try {
			// The first declared method with the name is invoked, without telling overloads apart,
			// and any failure becomes an AssertionError.
			for (Method m : Main.class.getDeclaredMethods()) {
				if (m.getName().equals(name)) {
					m.setAccessible(true);
					return m.invoke(main, args);
				}
			}
			throw new NoSuchMethodException(name);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T fx(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			// A throwing task completes the future exceptionally, so get rethrows it wrapped in an
			// ExecutionException; get gives up after 10 s.
			try { result.complete(task.call()); } catch (Throwable t) { result.completeExceptionally(t); }
		});
		return result.get(10, TimeUnit.SECONDS);
	}

	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		// Each check runs on the FX thread, every 50 ms, for about 10 s.
		while (!fx(condition)) {
			assertTrue(System.nanoTime() < end, "timed out");
			Thread.sleep(50);
		}
	}

}
