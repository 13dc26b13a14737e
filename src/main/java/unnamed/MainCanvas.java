/*
 * Hosts the game's screens in a 20-slot array, drawn by one loop thread at most once per 80 ms,
 * while key presses reach the same current screen through keyPressed. The constructor shows a
 * splash, starts the loop, applies the shared Config and saved volumes, and starts music. It then
 * shows the ready screen in slot 17 before building the rest. Outside the constructor only
 * setScreen changes currentScreen, and its switching flag tells the loop when to draw the loading
 * animation on top.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public final class MainCanvas extends GameCanvas implements Runnable {

    public MIDlet midlet;
    private Display display;
    public GameData pendingGame;
    public BaseScreen[] screens;
    /**
     * Index of the shown screen in screens; -1 means none, which isValidScreen rejects, so nothing
     * is painted, keyed or disposed then.
     */
    public int currentScreen;
    public SoundPlayer music;
    private AnimatedSprite loadingAnimation;
    /**
     * Shared with the loop thread: while true, each frame draws the loading animation over the
     * current screen.
     */
    private boolean switching = false;
    private Image splashImage;
    private boolean splashDone = false;
    private boolean running;

    public MainCanvas(MIDlet midlet) {
        super(false);
        this.midlet = midlet;
        
        display = Display.getDisplay(midlet);
        setFullScreenMode(true);
        
        try {
            splashImage = Image.createImage("/images/240x320/main_ready.png");
        } catch(IOException e) {}
        
        display.setCurrent(this);
        
        // running is still false on a new instance, so the thread always starts, and it runs
        // before screens has been assigned.
        if(!running) {
            running = true;
            
            Thread thread;
            (thread = new Thread(this)).start();
        }

        Config config = new Config();
        config.add((byte) 61);
        config.add((byte) 62);
        config.add((byte) 63);
        config.add((byte) 64);
        config.add((byte) 65);
        config.add((byte) 66);

            MenuItem.config = config;
            ListLayout.config = config;
            TextLabel.config = config;
        SettingsStore store = new SettingsStore();
        store.initialize();
        Settings data = store.loadSettings();
        // Saved levels are scaled by 11 before use, so a level of 5 sets volume 55.
        SoundPlayer.setHornVolume(data.sfxVolume * 11);
        SoundPlayer.loadHorn();
music = new SoundPlayer("town.mid");
        music.setVolume(data.musicVolume * 11);
        music.playLooped(-1);
        store.close();
        loadingAnimation = new AnimatedSprite("Loading.png", 1, false, 1.0F, 0, 0);
        // Centred horizontally and placed 90% down the spare height: a 40x40 frame lands at x 100,
        // y 252.
        loadingAnimation.x = (int) ((float) (240 - loadingAnimation.frames[0].getWidth()) * 0.5F);
        loadingAnimation.y = (int) ((float) (320 - loadingAnimation.frames[0].getHeight()) * 0.9F);
        loadingAnimation.start();

        // With no current screen, the setScreen(17) below has nothing to dispose.
        currentScreen = -1;
        
        MainCanvas canvas = this;
        canvas.screens = new BaseScreen[20];

            canvas.screens[17] = new ReadyScreen(canvas);

            // Dropping the splash before gc frees its image; from here on paint shows the loop's
            // buffer instead.
            canvas.splashDone = true;
            canvas.splashImage = null;
            Runtime.getRuntime().gc();

            canvas.setScreen(17);

            // Left true when the constructor ends, so the loading animation stays over screen 17
            // until the next setScreen clears it.
            canvas.switching = true;

            canvas.screens[0] = new MainMenuScreen(canvas);
            canvas.screens[1] = new GameSetupScreen(canvas);
            canvas.screens[2] = new ReadyScreen(canvas);
            canvas.screens[3] = new AboutScreen(canvas);
            canvas.screens[4] = new PlayerSelectScreen(canvas);
            canvas.screens[5] = new NameEntryScreen(canvas);
            canvas.screens[6] = new CitySelectScreen(canvas);
            canvas.screens[7] = new CityMenuState(canvas);
            canvas.screens[8] = new CityEditScreen(canvas);
            canvas.screens[9] = new ResultScreen(canvas);
            canvas.screens[10] = new PlayerInfoScreen(canvas);
            canvas.screens[11] = new IntroScreen(canvas);
            canvas.screens[12] = new GameScreen(canvas);
            canvas.screens[13] = new HelpScreen(canvas);
            canvas.screens[14] = new HighScoresScreen(canvas);
            canvas.screens[15] = new ResultsState(canvas);
            canvas.screens[16] = new SendDataScreen(canvas);
            canvas.screens[18] = new GameHistoryScreen(canvas);
            canvas.screens[19] = new ResultsScreen(canvas);
    }

    /**
     * The null check matters because the loop thread calls this before the constructor has
     * assigned screens.
     */
    private boolean isValidScreen(int index) {
        if(screens == null) {
            return false;
        }
        if(screens.length <= index) {
            return false;
        }
        if(index < 0) {
            return false;
        }
        if(screens[index] == null) {
            return false;
        }
        return true;
    }

    /**
     * Out-of-range indexes are ignored. The new screen is shown before the old one is disposed,
     * and switching is true between the two so the loop overlays the loading animation. The current
     * index is shown again and not disposed.
     */
    public final void setScreen(int index) {
        if(index >= screens.length || index < 0) {
            return;
        }
        switching = true;
        if(isValidScreen(index)) {
            screens[index].show();
        }
        if(isValidScreen(currentScreen) && currentScreen != index) {
            screens[currentScreen].dispose();
        }
        currentScreen = index;
        switching = false;
    }
    
    public final void setScreenByClass(Class cls) {
        setScreen(findScreenIndex(cls));
    }
    
    /**
     * Linear search by exact class; an unmatched class gives 0, so setScreenByClass then shows
     * slot 0. Each slot checked must be non-null, which holds once the constructor has filled all
     * 20.
     */
    public final int findScreenIndex(Class cls) {
        int i;
        for(i = 0; i < screens.length && screens[i].getClass() != cls; i++) {
        }
        return (i < screens.length)?i:0;
    }

    public final void run() {
        Graphics graphics = getGraphics();
        while (running) {
            long start = System.currentTimeMillis();
            dispatchEvent(false, -1, graphics);
            long end;
            int elapsed = (int) ((end = System.currentTimeMillis()) - start);
            flushGraphics();
            // A frame that took 30 ms sleeps 50; one that took 80 ms or more starts the next frame
            // at once.
            if(elapsed < 80) {
                try {
                    Thread.sleep(80 - elapsed);
                } catch(InterruptedException e) {
                    stop();
                }
            }
        }
    }

    /**
     * Called by the system as a Canvas callback, outside the loop thread; the key goes straight to
     * the current screen's handleKey.
     */
    public final void keyPressed(int key) {
        Runtime.getRuntime().gc();
        dispatchEvent(true, key, null);
    }

    /**
     * Clearing running ends run after the frame in progress; the screen is disposed here, not by
     * the loop.
     */
    public final void stop() {
        running = false;
        if(isValidScreen(currentScreen)) {
            screens[currentScreen].dispose();
        }
    }

    /**
     * One entry for both kinds of event: pressed routes key to the screen and ignores graphics;
     * otherwise key is unused and the frame is painted.
     */
    private void dispatchEvent(boolean pressed, int key, Graphics graphics) {
        if(pressed) {
            if(isValidScreen(currentScreen)) {
                screens[currentScreen].handleKey(key);
            }
        } else {
            Graphics gfx = graphics;
            MainCanvas canvas = this;
            if(isValidScreen(canvas.currentScreen)) {
                canvas.screens[canvas.currentScreen].paint(gfx);
            }
            if(canvas.switching) {
                canvas.loadingAnimation.paint(gfx);
            }
        }
    }

    /**
     * Only draws the splash; once splashDone is true, drawing comes from the loop thread through
     * getGraphics, and the emulator's flushGraphics shows that buffer through here.
     */
    public final void paint(Graphics graphics) {
        if(!splashDone) {
            graphics.drawImage(splashImage, 0, 0, 0);
        } else {
            super.paint(graphics);
        }
    }

}
