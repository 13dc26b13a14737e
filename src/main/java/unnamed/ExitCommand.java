/*
 * Implements Action with an execute that returns at once and a constructor that does not keep its
 * screen.
 */
package unnamed;

final class ExitCommand implements Action {
	
	
	ExitCommand( GameScreen screen ) {
	}
	
	
	public final void execute() {
	}
	
	
}
