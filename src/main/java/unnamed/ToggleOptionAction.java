package unnamed;

final class ToggleOptionAction implements Action
    {
      ToggleOptionAction (OptionsScreen screen)
      {
        this.screen = screen;
      }

      public void perform ()
      {
        // The submenu item's focused flag holds the on/off state of the option.
        final boolean enabled = !((MenuItem)((MenuItem)screen.menu.items.elementAt (0)).subMenu.items.elementAt (0)).focused;

        ((MenuItem)((MenuItem)screen.menu.items.elementAt (0)).subMenu.items.elementAt (0)).focused = enabled;

        if (enabled)
          {
            // Options.enabled and the canvas feature are kept in step with the flag.
            Options.enabled = true;
            OptionsScreen.getCanvas (screen).feature.enable ();
            return;
          }

        Options.enabled = false;
        OptionsScreen.getCanvas (screen).feature.disable ();
      }

      private OptionsScreen screen;
    }
