/*
 * Builds a desktop media player on JavaFX: a menu, a video area, a playlist of local files and
 * transport controls, all driving one MediaPlayer at a time. Files enter the playlist through a
 * file chooser or drag and drop, and playIndex turns an index into a URI that loadMedia hands to a
 * fresh player after disposePlayer releases the old one. The shared state is the player field,
 * currentIndex into the playlist, and the seeking flag that stops playback progress from moving
 * the slider while the user drags it. When a clip ends, the repeat box decides between restarting
 * it and moving to the next entry, wrapping past the end. main shows a splash window for three
 * seconds before handing control to the JavaFX launcher.
 */
package rensanex;

import java.io.File;
import java.util.List;
import java.util.Random;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.media.Media;
import javafx.scene.media.MediaException;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.util.Duration;

import rensanex.constants.CL_Constants;
import rensanex.splashscreen.CL_AsyncImageLoader;
import rensanex.splashscreen.CL_SplashScreen;

/**
 * Implementing the constants interface gives unqualified access to VERSION, used in the first
 * window title.
 */
public final class Main extends Application implements CL_Constants {
    /**
     * Backs the ListView directly, so adding or removing files here updates the visible list;
     * contains uses File.equals to skip duplicates.
     */
    private final ObservableList<File> playlist = FXCollections.observableArrayList();
    private final MediaView mediaView = new MediaView();
    private final Slider position = new Slider();
    private final Slider volume = new Slider(0, 100, 75);
    private final Label elapsed = new Label("00:00");
    private final Label total = new Label("00:00");
    private final Label status = new Label("Déposez une vidéo ici ou cliquez sur Ouvrir");
    private final Button play = new Button("▶");
    private final ListView<File> listView = new ListView<>(playlist);
    private final CheckBox repeat = new CheckBox("Répéter");

    /**
     * The single live player, or null when nothing is loaded; control handlers check it for null
     * before use.
     */
    private MediaPlayer player;
    private Stage stage;
    /**
     * True between mouse press and release on the position slider, so updatePosition leaves the
     * thumb where the user is dragging it.
     */
    private boolean seeking;
    /**
     * Index of the entry being played, or -1 when none; removeSelected shifts it down when an
     * earlier entry is removed so it keeps pointing at the same file.
     */
    private int currentIndex = -1;

    @Override
    public void start(Stage primaryStage) {
        stage = primaryStage;
        BorderPane root = new BorderPane();
        root.setTop(createMenu());
        root.setCenter(createVideoArea());
        root.setRight(createPlaylist());
        root.setBottom(createControls());

        Scene scene = new Scene(root, 1100, 680);
        // The stylesheet is looked up beside this class in its package; if it is absent
        // getResource returns null and toExternalForm throws, so the window never opens.
        scene.getStylesheets().add(getClass().getResource("style.css").toExternalForm());
        installShortcuts(scene);
        installDragAndDrop(scene);

        stage.setScene(scene);
        // This title lasts until media becomes ready or the list is cleared, when loadMedia and
        // resetUi set their own titles.
        stage.setTitle("Brightlane Apps RensaNex v" + VERSION);
        stage.setMinWidth(760);
        stage.setMinHeight(480);
        // Closing the window releases the native resources held by the current player.
        stage.setOnCloseRequest(e -> disposePlayer());
        stage.show();
    }

    private MenuBar createMenu() {
        MenuItem openFiles = new MenuItem("Ouvrir des fichiers…");
        openFiles.setAccelerator(new KeyCodeCombination(KeyCode.O, KeyCombination.CONTROL_DOWN));
        openFiles.setOnAction(e -> chooseFiles());

        MenuItem openUrl = new MenuItem("Ouvrir une URL…");
        openUrl.setOnAction(e -> openUrlDialog());

        MenuItem quit = new MenuItem("Quitter");
        quit.setOnAction(e -> Platform.exit());

        Menu file = new Menu("Fichier", null, openFiles, openUrl, new SeparatorMenuItem(), quit);

        MenuItem fullscreen = new MenuItem("Plein écran");
        fullscreen.setAccelerator(new KeyCodeCombination(KeyCode.F11));
        fullscreen.setOnAction(e -> toggleFullscreen());
        Menu view = new Menu("Affichage", null, fullscreen);

        MenuItem about = new MenuItem("À propos");
        about.setOnAction(e -> new Alert(Alert.AlertType.INFORMATION,
                "Lecteur vidéo JavaFX\nCompatible Java 8u201\n\nRaccourcis : Espace, ←/→, ↑/↓, F11, M").showAndWait());
        Menu help = new Menu("Aide", null, about);
        return new MenuBar(file, view, help);
    }

    private StackPane createVideoArea() {
        mediaView.setPreserveRatio(true);
        StackPane area = new StackPane(mediaView, status);
        area.getStyleClass().add("video-area");
        // Binding the fit size to the pane lets the video scale with the window while
        // preserveRatio keeps its aspect; the status label is layered on top in the same pane.
        mediaView.fitWidthProperty().bind(area.widthProperty());
        mediaView.fitHeightProperty().bind(area.heightProperty());
        // A double click reaches this handler twice: first with count 1, which toggles playback,
        // then with count 2, which toggles full screen.
        area.setOnMouseClicked(e -> {
            if (e.getButton() == MouseButton.PRIMARY && e.getClickCount() == 2) toggleFullscreen();
            else if (e.getButton() == MouseButton.PRIMARY) togglePlay();
        });
        return area;
    }

    private VBox createPlaylist() {
        listView.setPrefWidth(250);
        listView.setPlaceholder(new Label("Liste vide"));
        // Each cell is built by MainClosure with a reference back to this instance.
        listView.setCellFactory(v -> new MainClosure(this));
        listView.setOnMouseClicked(e -> {
            // The selected index is -1 when nothing is selected, which this check filters out
            // before playIndex.
            if (e.getClickCount() == 2 && listView.getSelectionModel().getSelectedIndex() >= 0) {
                playIndex(listView.getSelectionModel().getSelectedIndex());
            }
        });

        Button add = new Button("+");
        add.setTooltip(new Tooltip("Ajouter des fichiers"));
        add.setOnAction(e -> chooseFiles());
        Button remove = new Button("−");
        remove.setTooltip(new Tooltip("Retirer la sélection"));
        remove.setOnAction(e -> removeSelected());
        Button clear = new Button("Vider");
        // The player is released, the list emptied, and the index set to -1 so playRelative and
        // removeSelected see no current entry, then the labels are restored.
        clear.setOnAction(e -> { disposePlayer(); playlist.clear(); currentIndex = -1; resetUi(); });

        HBox buttons = new HBox(6, add, remove, clear);
        buttons.setAlignment(Pos.CENTER);
        VBox box = new VBox(8, new Label("LISTE DE LECTURE"), listView, buttons, repeat);
        VBox.setVgrow(listView, Priority.ALWAYS);
        box.setPadding(new Insets(12));
        box.getStyleClass().add("playlist");
        return box;
    }

    private VBox createControls() {
        Button previous = new Button("⏮");
        previous.setOnAction(e -> playRelative(-1));
        play.getStyleClass().add("play-button");
        play.setOnAction(e -> togglePlay());
        Button stop = new Button("■");
        stop.setOnAction(e -> { if (player != null) player.stop(); });
        Button next = new Button("⏭");
        next.setOnAction(e -> playRelative(1));

        // The position slider works in thousandths of the total duration.
        position.setMin(0);
        position.setMax(1000);
        // Pressing sets seeking so progress updates stop moving the thumb; the seek itself happens
        // once on release, not during the drag.
        position.setOnMousePressed(e -> seeking = true);
        position.setOnMouseReleased(e -> { seeking = false; seekToSlider(); });
        // Keyboard adjustments of the focused slider seek when the key is released.
        position.setOnKeyReleased(e -> seekToSlider());
        HBox timeline = new HBox(8, elapsed, position, total);
        HBox.setHgrow(position, Priority.ALWAYS);
        timeline.setAlignment(Pos.CENTER);

        Label speaker = new Label("🔊");
        volume.setPrefWidth(110);
        // The slider runs 0 to 100 while MediaPlayer volume runs 0.0 to 1.0, so 75 becomes 0.75.
        volume.valueProperty().addListener((obs, oldV, newV) -> {
            if (player != null) player.setVolume(newV.doubleValue() / 100.0);
        });
        Button full = new Button("⛶");
        full.setTooltip(new Tooltip("Plein écran (F11)"));
        full.setOnAction(e -> toggleFullscreen());
        HBox transport = new HBox(9, previous, play, stop, next, new Region(), speaker, volume, full);
        // Child 4 is the empty Region, which grows to push the speaker, volume and full-screen
        // button to the right edge.
        HBox.setHgrow(transport.getChildren().get(4), Priority.ALWAYS);
        transport.setAlignment(Pos.CENTER);

        VBox box = new VBox(8, timeline, transport);
        box.setPadding(new Insets(10, 14, 12, 14));
        box.getStyleClass().add("controls");
        return box;
    }

    private void chooseFiles() {
        FileChooser chooser = new FileChooser();
        chooser.setTitle("Choisir une ou plusieurs vidéos");
        chooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Vidéos prises en charge", "*.mp4", "*.m4v", "*.mov", "*.flv", "*.fxm", "*.mp3", "*.m4a", "*.wav", "*.aif", "*.aiff"),
                new FileChooser.ExtensionFilter("Tous les fichiers", "*.*"));
        List<File> files = chooser.showOpenMultipleDialog(stage);
        // A cancelled dialog returns null, which is filtered out here.
        if (files != null && !files.isEmpty()) addFiles(files, true);
    }

    /**
     * Only regular files not yet listed are appended, in the order given; first marks where new
     * ones start, so with 3 existing entries and 2 new files playback starts at index 3. If
     * nothing new was added the size is unchanged and nothing starts.
     */
    private void addFiles(List<File> files, boolean playFirstAdded) {
        int first = playlist.size();
        for (File file : files) {
            if (file.isFile() && !playlist.contains(file)) playlist.add(file);
        }
        if (playFirstAdded && playlist.size() > first) playIndex(first);
    }

    private void openUrlDialog() {
        TextInputDialog dialog = new TextInputDialog("https://");
        dialog.setTitle("Ouvrir une URL média");
        dialog.setHeaderText("URL directe d'un fichier ou flux compatible JavaFX");
        // The entered text goes to loadMedia as is without joining the playlist, so currentIndex
        // keeps its old value and next or previous continue from the last playlist entry.
        dialog.showAndWait().ifPresent(this::loadMedia);
    }

    private void playIndex(int index) {
        // Out-of-range indices are ignored, which also covers an empty list.
        if (index < 0 || index >= playlist.size()) return;
        currentIndex = index;
        listView.getSelectionModel().select(index);
        listView.scrollTo(index);
        // toURI yields a file: URI string, the form the Media constructor takes.
        loadMedia(playlist.get(index).toURI().toString());
    }

    private void loadMedia(String source) {
        // The previous player is stopped and disposed before a new one is created, so only one
        // exists at a time.
        disposePlayer();
        status.setText("Chargement…");
        status.setVisible(true);
        try {
            Media media = new Media(source);
            player = new MediaPlayer(media);
            mediaView.setMediaPlayer(player);
            // The new player copies the slider's current volume, since the slider listener reacts
            // only to later changes.
            player.setVolume(volume.getValue() / 100.0);
            // Playback starts only once the media is ready, when the total duration is known for
            // the label.
            player.setOnReady(() -> {
                total.setText(format(player.getTotalDuration()));
                status.setVisible(false);
                stage.setTitle("Lecteur vidéo Java 8 — " + titleFor(source));
                player.play();
            });
            // Each time tick updates the elapsed label and, unless the user is dragging, the
            // slider.
            player.currentTimeProperty().addListener((obs, o, n) -> updatePosition(n));
            player.statusProperty().addListener((obs, o, n) ->
                    play.setText(n == MediaPlayer.Status.PLAYING ? "❚❚" : "▶"));
            // With repeat on, the clip rewinds and plays again; otherwise playRelative moves on
            // and wraps from the last entry to the first, and with an empty playlist playback
            // stops here.
            player.setOnEndOfMedia(() -> {
                if (repeat.isSelected()) { player.seek(Duration.ZERO); player.play(); }
                else playRelative(1);
            });
            // Errors can be reported by the player or by the media, so both are routed to the same
            // dialog.
            player.setOnError(() -> showMediaError(player.getError()));
            media.setOnError(() -> showMediaError(media.getError()));
        } catch (MediaException | IllegalArgumentException ex) {
            showMediaError(ex);
        }
    }

    private void updatePosition(Duration time) {
        elapsed.setText(format(time));
        // The ratio is scaled to the 0–1000 slider range: 30 s into a 120 s clip gives 30000 /
        // 120000 * 1000 = 250. The checks avoid dividing by a null or zero duration before the
        // media is ready.
        if (!seeking && player != null && player.getTotalDuration() != null && player.getTotalDuration().toMillis() > 0) {
            position.setValue(time.toMillis() / player.getTotalDuration().toMillis() * 1000.0);
        }
    }

    private void seekToSlider() {
        if (player != null && player.getTotalDuration() != null) {
            // Inverse of updatePosition: slider value 250 on a 120 s clip seeks to 120 * 0.25 = 30
            // s.
            player.seek(player.getTotalDuration().multiply(position.getValue() / 1000.0));
        }
    }

    private void togglePlay() {
        if (player == null) return;
        // Any status other than PLAYING, such as PAUSED, STOPPED or READY, resumes playback.
        if (player.getStatus() == MediaPlayer.Status.PLAYING) player.pause();
        else player.play();
    }

    private void playRelative(int offset) {
        if (playlist.isEmpty()) return;
        // Wraps both ways: with 4 entries, next from index 3 goes to 0 and previous from 0 goes to
        // 3. With currentIndex -1, next gives 0 and previous gives -2, which wraps to the last
        // entry.
        int target = currentIndex + offset;
        if (target >= playlist.size()) target = 0;
        if (target < 0) target = playlist.size() - 1;
        playIndex(target);
    }

    private void removeSelected() {
        int index = listView.getSelectionModel().getSelectedIndex();
        if (index < 0) return;
        // The flag is taken before removal, because removing shifts every later index down by one.
        boolean removingCurrent = index == currentIndex;
        playlist.remove(index);
        // An emptied list resets everything; removing the playing entry plays the file that moved
        // into its slot, or the new last entry if it was last; removing an earlier entry
        // decrements currentIndex to follow the shift.
        if (playlist.isEmpty()) { disposePlayer(); currentIndex = -1; resetUi(); }
        else if (removingCurrent) playIndex(Math.min(index, playlist.size() - 1));
        else if (index < currentIndex) currentIndex--;
    }

    private void installDragAndDrop(Scene scene) {
        scene.setOnDragOver(e -> {
            // Only drags carrying files are accepted, as copies; other content gets no drop
            // target.
            if (e.getDragboard().hasFiles()) e.acceptTransferModes(TransferMode.COPY);
            e.consume();
        });
        scene.setOnDragDropped(e -> {
            boolean ok = e.getDragboard().hasFiles();
            if (ok) addFiles(e.getDragboard().getFiles(), true);
            // The drop reports success only when files were present, and new files play from the
            // first added, as with the chooser.
            e.setDropCompleted(ok);
            e.consume();
        });
    }

    private void installShortcuts(Scene scene) {
        scene.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            // Keys aimed at text input controls pass through, so typing a space or an arrow there
            // is not taken as a player command.
            if (e.getTarget() instanceof TextInputControl) return;
            switch (e.getCode()) {
                // Only SPACE is consumed, so a focused button does not also fire on it; arrow keys
                // still reach the focused control after the filter acts.
                case SPACE: togglePlay(); e.consume(); break;
                case RIGHT: jump(5); break;
                case LEFT: jump(-5); break;
                case UP: volume.setValue(Math.min(100, volume.getValue() + 5)); break;
                case DOWN: volume.setValue(Math.max(0, volume.getValue() - 5)); break;
                // M toggles mute: any nonzero volume goes to 0, and 0 goes back to 75 rather than
                // to the earlier level.
                case M: volume.setValue(volume.getValue() == 0 ? 75 : 0); break;
            }
        });
    }

    private void jump(double seconds) {
        // Seeks by a signed offset from the current time: from 12 s, RIGHT goes to 17 s and LEFT
        // to 7 s.
        if (player != null) player.seek(player.getCurrentTime().add(Duration.seconds(seconds)));
    }

    private void toggleFullscreen() { stage.setFullScreen(!stage.isFullScreen()); }

    private void disposePlayer() {
        // Clearing the view's player as well drops its reference to the disposed one.
        if (player != null) { player.stop(); player.dispose(); player = null; mediaView.setMediaPlayer(null); }
    }

    private void resetUi() {
        // Restores the idle look without touching the playlist or currentIndex, which callers set
        // themselves.
        position.setValue(0); elapsed.setText("00:00"); total.setText("00:00"); play.setText("▶");
        status.setText("Déposez une vidéo ici ou cliquez sur Ouvrir"); status.setVisible(true);
        stage.setTitle("Lecteur vidéo Java 8");
    }

    private void showMediaError(Throwable error) {
        // A null error gets a generic text instead of a message.
        String message = error == null ? "Erreur média inconnue" : error.getMessage();
        status.setText("Lecture impossible"); status.setVisible(true);
        // showAndWait blocks the handler until the user dismisses the alert.
        new Alert(Alert.AlertType.ERROR, "Impossible de lire ce média.\n\n" + message +
                "\n\nConseil : utilisez une vidéo MP4 encodée en H.264/AAC.").showAndWait();
    }

    private static String format(Duration value) {
        // Unknown or indefinite durations, as before the media is ready or for a stream, show
        // 00:00.
        if (value == null || value.isUnknown() || value.isIndefinite()) return "00:00";
        long seconds = Math.max(0, (long) value.toSeconds());
        // Hours appear only when nonzero: 3725 s gives 1:02:05, while 125 s gives 02:05.
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
    private static String titleFor(String source) {
        // Only file: URIs convert to a File; for an http URL the File constructor throws and the
        // whole source becomes the title, as does an empty file name.
        try { String p = new File(new java.net.URI(source)).getName(); return p.isEmpty() ? source : p; }
        catch (Exception ignored) { return source; }
    }

    public static void main(String[] args){
        // The splash window is an AWT-side window shown before JavaFX starts, undecorated and
        // placed by positionAtCenter.
        CL_SplashScreen ss = new CL_SplashScreen();
        ss.setUndecorated(true);
        ss.positionAtCenter(1,1);
        ss.setVisible(true);
        // The loader is given the splash window and started before the fixed wait below.
        CL_AsyncImageLoader cl = new CL_AsyncImageLoader(ss);
        cl.start();
        try{
            //
            // Give a time to the splash screen.
            //
            Thread.sleep(3000l);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        // The splash is hidden before launch, so it is gone when the JavaFX stage appears.
        ss.setVisible(false);
        // Roughly one launch in twenty opens the vendor page in the browser.
        if ((new Random().nextInt(20) == 0) &&
            ( java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE))) {
            try {
                // Any failure to open the page is printed and ignored, so startup continues.
                java.awt.Desktop.getDesktop().browse(new java.net.URI("https://redirections.brightlane.example/redirections.aspx?SOFTWARE=KV0"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // launch blocks until the JavaFX application exits, creating a Main instance and calling
        // start on the JavaFX thread.
        launch(args);
    }
}
