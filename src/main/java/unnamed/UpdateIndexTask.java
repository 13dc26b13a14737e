package unnamed;

/**
 * Stores the round count, then for each marked entry in the selected submenu sets the target
 * screen's index and return slot and opens it.
 */
final class UpdateIndexTask implements Action {
	private by owner;

	@Override
	public final void execute() {
		by.getContext(owner).pendingScreen.roundCount = ((Odometer) by.getElements(owner)[8]).value;
		int i = ((MenuItem) owner.dashboard.items.elementAt(owner.dashboard.selection.index)).subList.items.size();

		// When several entries are marked, each one overwrites index, so the last marked entry
		// wins.
		for (int i2 = 0; i2 < i; i2++) {
			MenuItem item;
			if (((item = (MenuItem) ((MenuItem) owner.dashboard.items.elementAt(owner.dashboard.selection.index)).subList.items
					.elementAt(i2)) != null) && item.marked) {
				
				((ag) by.getContext(owner).screens[by.getContext(owner).findScreenIndex(
						by.classRefA == null ? (by.classRefA = by.getClass("ag"))
								: by.classRefA)]).index = i2;
				((ag) by.getContext(owner).screens[by.getContext(owner).findScreenIndex(
						by.classRefA == null ? (by.classRefA = by.getClass("ag"))
								: by.classRefA)]).slot = by.getContext(owner).findScreenIndex(
										by.classRefB == null
												? (by.classRefB = by.getClass("by"))
												: by.classRefB);
				by.getContext(owner).setScreenByClass(by.classRefA == null ? (by.classRefA = by.getClass("ag")) : by.classRefA);
			}
				

		}

	}

	private UpdateIndexTask(final by owner1, byte marker) {
		
		this.owner = owner1;

	}

	UpdateIndexTask(by owner1) {
		this(owner1, (byte) 0);
	}
}
