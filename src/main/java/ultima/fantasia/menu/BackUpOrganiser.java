/*
 * Moves characters between six numbered slots: 1 to 3 are the Inventory team slots CHA1 to CHA3,
 * and 4 to 6 are indices 0 to 2 of the Inventory backup list. replaceCha takes the source
 * character out with removeSource, then addTarget puts it at the target and sends the target's
 * previous occupant back to the source. Each change to the backup list ends by storing a newly
 * built ArrayList through SET_BACKUP_CHA, so callers should read GET_BACKUP_CHA again afterwards.
 */
package ultima.fantasia.menu;

import java.util.ArrayList;

import ultima.fantasia.Inventory;
import ultima.fantasia.character.Charac;

public class BackUpOrganiser {

	/**
	 * Moving a slot onto itself does nothing. For example, with CHA1 = X, backup [A, B] and
	 * replaceCha(4, 1), A is removed leaving [B], X is inserted at index 0 giving [X, B], and CHA1
	 * becomes A.
	 */
	public static void replaceCha(int position1, int position2) {
		if (position1 != position2) {
			Charac cha1 = removeSource(position1);
			addTarget(position2, cha1, position1);
		}
	}

	/**
	 * A backup slot is nulled and the list compacted, so [A, B, C, D] with position 5 returns B
	 * and leaves [A, C, D]. An index beyond the list size makes get throw
	 * IndexOutOfBoundsException, and a position outside 1 to 6 returns null.
	 */
	public static Charac removeSource(int position1) {
		Charac cha1 = null;
		if (position1 == 1) {
			cha1 = Inventory.GET_CHA1();
			Inventory.SET_CHA1(null);
		} else if (position1 == 2) {
			cha1 = Inventory.GET_CHA2();
			Inventory.SET_CHA2(null);
		} else if (position1 == 3) {
			cha1 = Inventory.GET_CHA3();
			Inventory.SET_CHA3(null);
		} else if (position1 == 4) {
			cha1 = Inventory.GET_BACKUP_CHA().get(0);
			Inventory.GET_BACKUP_CHA().set(0, null);
			removeNullFromList();
		} else if (position1 == 5) {
			cha1 = Inventory.GET_BACKUP_CHA().get(1);
			Inventory.GET_BACKUP_CHA().set(1, null);
			removeNullFromList();
		} else if (position1 == 6) {
			cha1 = Inventory.GET_BACKUP_CHA().get(2);
			Inventory.GET_BACKUP_CHA().set(2, null);
			removeNullFromList();
		}
		return cha1;
	}

	// position1 is the source location, the character found at position2 moves there
	public static void addTarget(int position2, Charac cha1, int position1) {
		// The current occupant is read and sent to position1 before the slot is overwritten,
		// because swapping these two calls would lose it. A backup target instead gets cha1
		// inserted at its index, and its occupant moves one index later.
		if (position2 == 1) {
			addTarget(position1, Inventory.GET_CHA1());
			Inventory.SET_CHA1(cha1);
		} else if (position2 == 2) {
			addTarget(position1, Inventory.GET_CHA2());
			Inventory.SET_CHA2(cha1);
		} else if (position2 == 3) {
			addTarget(position1, Inventory.GET_CHA3());
			Inventory.SET_CHA3(cha1);
		} else if (position2 == 4) {
			System.out.println("add target at 0");
			addToList(0, cha1);
		} else if (position2 == 5) {
			addToList(1, cha1);
		} else if (position2 == 6) {
			addToList(2, cha1);
		}
	}

	/**
	 * A null occupant is ignored, so an empty target leaves the source slot empty.
	 */
	public static void addTarget(int position1, Charac cha) {
		if (cha == null) {
			return;
		}
		if (position1 == 1) {
			Inventory.SET_CHA1(cha);
		} else if (position1 == 2) {
			Inventory.SET_CHA2(cha);
		} else if (position1 == 3) {
			Inventory.SET_CHA3(cha);
		} else if (position1 == 4) {
			addToList(0, cha);
		} else if (position1 == 5) {
			addToList(1, cha);
		} else if (position1 == 6) {
			addToList(2, cha);
		}
	}

	/**
	 * Keeps the non-null entries in order, so the list shrinks by one for each null removed.
	 */
	private static void removeNullFromList() {
		ArrayList<Charac> listCha = Inventory.GET_BACKUP_CHA();
		ArrayList<Charac> listUnder3 = new ArrayList<Charac>();
		for (int i = 0; i < listCha.size(); i++) {
			if (listCha.get(i) != null) {
				listUnder3.add(listCha.get(i));
			}
		}
		Inventory.SET_BACKUP_CHA(listUnder3);
	}

	/**
	 * Inserts cha before index loc when the list already has more than loc entries, and otherwise
	 * appends it; [A] with loc 2 gives [A, cha], while [A, B, C] with loc 1 gives [A, cha, B, C].
	 */
	public static void addToList(int loc, Charac cha) {
		ArrayList<Charac> listCha = Inventory.GET_BACKUP_CHA();
		ArrayList<Charac> listNew = new ArrayList<Charac>();
		if (loc == 0 && listCha.size() > 0) {
			for (int i = 0; i < listCha.size(); i++) {
				if (i == loc) {
					listNew.add(cha);
				}
				listNew.add(listCha.get(i));
			}
		} else if (loc == 1 && listCha.size() > 1) {
			for (int i = 0; i < listCha.size(); i++) {
				if (i == loc) {
					listNew.add(cha);
				}
				listNew.add(listCha.get(i));
			}
		} else if (loc == 2 && listCha.size() > 2) {
			for (int i = 0; i < listCha.size(); i++) {
				if (i == loc) {
					listNew.add(cha);
				}
				listNew.add(listCha.get(i));
			}
		} else {
			for (int i = 0; i < listCha.size(); i++) {
				listNew.add(listCha.get(i));
			}
			listNew.add(cha);
		}
		Inventory.SET_BACKUP_CHA(listNew);
	}

	/**
	 * Rotates the list by one, which changes the three entries at indices 0 to 2 that
	 * ChangeTeamScreen shows. With first false, [A, B, C, D] becomes [B, C, D, A]; with first true
	 * it becomes [D, A, B, C]. A list of three or fewer entries is copied unchanged.
	 */
	public static void redoList(boolean first) {
		ArrayList<Charac> listCha = Inventory.GET_BACKUP_CHA();
		ArrayList<Charac> listNew = new ArrayList<Charac>();
		if (listCha.size() >= 4) {
			if (!first) {
				for (int i = 1; i < listCha.size(); i++) {
					listNew.add(listCha.get(i));
				}
				listNew.add(listCha.get(0));
			} else {
				listNew.add(listCha.get(listCha.size() - 1));
				for (int i = 0; i < listCha.size() - 1; i++) {
					listNew.add(listCha.get(i));
				}
			}
		} else {
			listNew.addAll(listCha);
		}
		Inventory.SET_BACKUP_CHA(listNew);
	}
}
