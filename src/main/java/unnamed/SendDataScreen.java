/*
 * Settings screen with credential fields, a send button, two volume controls, a guesses checkbox
 * and a reset button, drawn over a moving traffic background and filled from SettingsStore.
 * onEnter builds the widgets, then the focus list, then applies the volumes. That order matters
 * because the volume helpers read their controls through focusItems. handleKey reapplies a volume
 * while its control has focus, and saveSettings writes the widgets back to the store. The static
 * helpers give other classes in the package access to the screen's protected state.
 */
package unnamed;

public class SendDataScreen extends BaseScreen {

   HttpWorker sendTask;
   SendStatusListener sender;

    /**
     * Creates the screen for the given application context.
     *
     * @param context the application context managing screen transitions.
     */
    public SendDataScreen(MainCanvas context) {
         super(context);
      }

    /**
     * Builds the screen layout, loads any stored settings, and applies volume levels.
     */
    protected final void onEnter() {
      // Items paint in index order, so the background at 0 is drawn first and the sending dialog
      // at 16 last, on top of everything else.
      this.items = new Widget[17];
      this.items[0] = new ImageSprite("main_plain.png", 0, 0);
      this.items[1] = new RoadTraffic();
      this.items[3] = new TextLabel("USERNAME", 5, 10, (byte)61);
      this.items[2] = new TextEntryField("", 6, 35, (byte)62, 12);
      this.items[5] = new TextLabel("PASSWORD", 5, 75, (byte)61);
      this.items[4] = new TextEntryField("", 6, 100, (byte)62, 12);

      this.items[6] = new ButtonWithIcon("SEND DATA", 5, 140, new SendRequestAction(this));


        this.items[7] = new TextLabel("SFX VOL", 5, 170, (byte) 61);
        this.items[8] = new VolumeControl2(180, 170);
        this.items[9] = new TextLabel("MUSIC VOL", 5, 195, (byte) 61);
        this.items[10] = new VolumeControl2(180, 195);
        this.items[11] = new TextLabel("SHOW GUESSES", 5, 220, (byte) 61);
        this.items[12] = new Checkbox(200, 220);
      this.items[13] = new ButtonWithIcon("RESET DATABASE", 5, 250,new RecordStoreInitializer(this));
      this.items[14] = new SoftKeyBar("softkey_back.png", "", "softkey_ready.png", new OpenMainMenuAction(this), new OpenMainMenuAction(this));
        this.items[15] = new ColorOverlay();

        // The sending dialog has its own widget and focus lists, with the cancel button as its
        // only focusable item.
        GameFlags dialog = new GameFlags(15, 50);

       dialog.focusItems = new Widget[1];
        dialog.items = new Widget[4];
        dialog.items[0] = new TextLabel("SENDING DATA", 30, 60, (byte) 64);
        dialog.items[1] = new TextLabel("Status: Sending...", 30, 180, (byte) 65);
        dialog.items[2] = new ButtonWithIcon("CANCEL", 70, 220, new CloseSendDialogAction(this));

        AnimatedSprite spinner = new AnimatedSprite("wrench_ani.png", 4, true, 8.0F, 90, 110);
        spinner.start();
        dialog.items[3] = spinner;
        dialog.focusItems[0] = dialog.items[2];
        dialog.setFocusIndex(0);
      this.items[16] = dialog;
      this.buildFocusList();
      this.focusIndex = 0;
      // The soft key bar is the overlay, so keys -6 and -7 reach its actions whichever widget has
      // focus.
      this.overlay = this.items[14];


      SettingsStore settings;
        settings = new SettingsStore();
        settings.initialize();
        // Stored settings fill the widgets; a hideGuesses value of 0 shows as a checked SHOW
        // GUESSES box.
        Settings player = settings.loadSettings();
         ((VolumeControl2)this.items[8]).level = player.sfxVolume;
         ((VolumeControl2)this.items[10]).level = player.musicVolume;
         ((Checkbox)this.items[12]).setChecked(player.hideGuesses == 0);


         ((TextEntryField)this.items[2]).text = new StringBuffer(player.username);
         ((TextEntryField)this.items[4]).text = new StringBuffer(player.password);

         // These calls must follow buildFocusList, because both helpers read the volume controls
         // through focusItems[3] and focusItems[4].
         this.applySfxVolume();
         this.applyMusicVolume();
         settings.close();

   }


    private void buildFocusList() {
        // Seven focusable widgets. Their positions matter, because handleKey and the volume
        // helpers test indices 3 and 4.
        this.focusItems = new Widget[7];
        this.focusItems[0] = this.items[2];
        this.focusItems[1] = this.items[4];
        this.focusItems[2] = this.items[6];
        this.focusItems[3] = this.items[8];
        this.focusItems[4] = this.items[10];
        this.focusItems[5] = this.items[12];
        this.focusItems[6] = this.items[13];
    }


    private void applyMusicVolume() {
        // The level is multiplied by 11 before it reaches the player, so level 5 sets volume 55.
        int volume = ((VolumeControl2) this.focusItems[4]).level * 11;
        this.display.music.setVolume(volume);
    }

    private void applySfxVolume() {
        int volume = ((VolumeControl2) this.focusItems[3]).level * 11;
        SoundPlayer.setHornVolume(volume);
    }

    protected final void handleKey(int key) {
        super.handleKey(key);
        // After the base class has handled the key, -3 or -4 on the SFX control reapplies its
        // level and plays a honk.
        if ((key == -3 || key == -4) && this.focusIndex == 3) {
            this.applySfxVolume();
            SoundPlayer.honk();
        }

        // Music volume is reapplied for any key while its control has focus.
        if (this.focusIndex == 4) {
            this.applyMusicVolume();
        }

    }
    /**
     * Stops the animations and clears the screen state when leaving the screen.
     */
    protected final void reset() {
        ((RoadTraffic)this.items[1]).resetVehicles();
        ((AnimatedSprite)((GameFlags)this.items[16]).items[3]).stop();
        // The animations are stopped before super.reset replaces items with an empty array,
        // because the casts above cannot run after that.
        super.reset();
        Runtime.getRuntime().gc();
    }

    static Widget[] getItems(SendDataScreen screen) {
        return screen.items;
    }

    /**
     * Reverses the load in onEnter: a checked box stores hideGuesses 0 and an unchecked box stores
     * 1.
     */
    static void saveSettings(SendDataScreen screen) {
        BaseScreen base = screen;

        SettingsStore settings = new SettingsStore();
        settings.initialize();
        Settings player = settings.loadSettings();
        player.hideGuesses = ((Checkbox) base.items[12]).isChecked() ? 0 : 1;
        player.musicVolume = ((VolumeControl2) base.items[10]).level;
        player.sfxVolume = ((VolumeControl2) base.items[8]).level;
        player.username = ((TextEntryField) base.items[2]).text.toString();
        player.password = ((TextEntryField) base.items[4]).text.toString();

        // Joins username and password, converts them to bytes with the platform default encoding,
        // encodes them with PayloadEncoder and stores the result as text in hash, next to the
        // plain fields.
        String credentials = new StringBuffer(String.valueOf(player.username)).append(player.password).toString();
        byte[] credentialBytes = credentials.getBytes();
        PayloadEncoder encoder = new PayloadEncoder(credentialBytes);
        byte[] encoded = encoder.encode();
        player.hash = PayloadEncoder.toText(encoded);
        settings.saveSettings(player);
        settings.close();

    }

    static MainCanvas getDisplay(SendDataScreen screen) {
        return screen.display;
    }

    static void setFocusItems(SendDataScreen screen, Widget[] focusItems) {
        screen.focusItems = focusItems;
    }

    static Widget[] getFocusItems(SendDataScreen screen) {
        return screen.focusItems;
    }

    /**
     * Sets focusIndex directly; BaseScreen.handleKey sets an out-of-range value back to 0.
     */
    static void setState(SendDataScreen screen, int state) {
        screen.focusIndex = state;
    }

    static void rebuildFocusList(SendDataScreen screen) {
        screen.buildFocusList();
    }

}
