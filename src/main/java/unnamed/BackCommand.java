/*
 * Rebuilds the pending game's guess list from the checked rows of the player list, keeping each
 * chosen player's earlier guess value, then switches the host to GameSetupScreen. List row i maps
 * to playerIds[i - 1].
 */
package unnamed;

import java.util.Vector;

final class BackCommand implements Action {

	private PlayerSelectScreen owner;

	@Override
	public final void execute() {
		 Vector vector = new Vector();
	      // Row 0 is skipped, so row 3, for example, reads playerIds[2].
	      for(int i = 1; i < this.owner.list.items.size(); ++i) {
	         MenuItem item;
	         if((item = (MenuItem)this.owner.list.items.elementAt(i)).checked) {
	        	// Stays -1 when no existing GuessRecord has this id; the last match wins if ids
	        	// repeat.
	        	int i2 = -1;
	            for(int i1 = 0; i1 < PlayerSelectScreen.getHost(owner).pendingGame.guesses.size(); i1++) {
	               GuessRecord guess;
	               if((guess = (GuessRecord)PlayerSelectScreen.getHost(owner).pendingGame.guesses.elementAt(i1)).playerId == this.owner.playerIds[i - 1]) {
	            	   i2 = guess.guess;
	               }
	            }

	            vector.addElement(new GuessRecord(item.label, this.owner.playerIds[i - 1], i2));
	         }
	      }

	      // Unchecked players are dropped, because only checked rows were added to the new vector.
	      PlayerSelectScreen.getHost(owner).pendingGame.guesses = vector;
	      PlayerSelectScreen.getHost(owner).setScreenByClass(GameSetupScreen.class);
	
		
	}

	private BackCommand(final PlayerSelectScreen owner, byte marker) {
		
		this.owner = owner;
	}

	BackCommand(PlayerSelectScreen owner) {
		this(owner, (byte) 0);
	}
}
