/*
 * Returns a CitySelectScreen to its normal state: fixed component 0 is set back to the dashboard
 * and GameFlags component 6 is hidden.
 */
package unnamed;

final class DeleteStartCityNoAction implements Action
    {
      DeleteStartCityNoAction (CitySelectScreen cs)
      {
        this.cs = cs;
      }

      public void execute ()
      {
        CitySelectScreen.getFixedComponents (cs)[0] = cs.dashboard;

        ((GameFlags)CitySelectScreen.getComponents (cs)[6]).visible = false;
      }

      private CitySelectScreen cs;
    }
