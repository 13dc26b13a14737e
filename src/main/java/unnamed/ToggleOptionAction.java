/*
 * Action that flips the checked state of the first entry in the first dashboard item's submenu and
 * mutes or unmutes sound to match.
 */
package unnamed;

final class ToggleOptionAction implements Action
    {
      ToggleOptionAction (GameScreen screen)
      {
        this.screen = screen;
      }

      public void execute ()
      {
        // Both indexes are fixed, so the first dashboard item must have a submenu whose first
        // entry is this option.
        final MenuItem mute = (MenuItem)((MenuItem)screen.dashboard.items.elementAt (0)).subMenu.items.elementAt (0);
        final boolean enabled = !mute.checked;

        mute.checked = enabled;

        if (enabled)
          {
            // SoundPlayer.muted and the music are kept in step with the flag.
            SoundPlayer.muted = true;
            GameScreen.getContext (screen).music.mute ();
            return;
          }

        // Unchecked clears the mute flag and unmutes the context's music.
        SoundPlayer.muted = false;
        GameScreen.getContext (screen).music.unmute ();
      }

      private GameScreen screen;
    }
