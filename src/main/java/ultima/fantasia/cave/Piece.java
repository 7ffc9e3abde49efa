/*
 * Groups a set of cave Squares into one region and fills it with content: floors, a monster group,
 * which squares show monsters, and random per-square events. createFloorMonsters is the normal
 * path. It rolls a difficulty (skipped on persistent levels), may raise it for out-of-depth rooms,
 * builds floors and monsters from it, activates squares and sometimes places events. createBoss
 * instead builds a fixed boss encounter chosen by a level code. Both expect the squares to be
 * added first, and both depend on the global F.LEV, which picks depth thresholds and event odds
 * and ends the program through Log.exit when it is outside 1 to 8.
 */
package ultima.fantasia.cave;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

import ultima.fantasia.F;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.cave.spriteMaker.MonsterCreator;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.ItemChance;
import ultima.fantasia.monsters.MonsterGroup;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

/**
 * Pieces sort by creation order, newest first; see compareTo.
 */
public class Piece implements Comparable<Piece> {
	/**
	 * Percentage gate applied on top of the roll before a type 7 event is placed; it is static and
	 * public, so a change affects every piece handled afterwards.
	 */
	public static int itemChance = 80;
	/**
	 * Counter shared by all pieces; the constructor increments it before copying it, so the first
	 * piece gets 1, the next 2, and so on.
	 */
	private static double pieceNumber;
	/**
	 * Difficulty used for floors and monsters; on persistent levels createFloorMonsters does not
	 * recompute it, so it must already hold a value before that call.
	 */
	int dif;
	private MonsterGroup monsterGroup;
	/**
	 * Read by isActive; setActiveSquare resets it to false and setActive sets it.
	 */
	boolean monsterShowing = false;

	boolean chestShowing = false;
	/**
	 * Set by createBoss and reported by isBossPiece.
	 */
	boolean bossPiece = false;
	/**
	 * Unique per piece and fixed at construction; compareTo orders on it.
	 */
	private double pieceNum = 0;
	private boolean isConnected = false;

	/**
	 * Several methods draw random members of this list, so it must be filled before
	 * createFloorMonsters or createBoss runs.
	 */
	private ArrayList<Square> squares = new ArrayList<>();

	public Piece() {
		this.pieceNum = ++pieceNumber;
	}

	/**
	 * eventChance is a percentage given to R.chance100 that decides whether any square events are
	 * placed at all; worldLevel is only passed on to MonsterGroup.
	 */
	public void createFloorMonsters(int worldLevel, boolean persistentLevel, float eventChance) {

		if (!persistentLevel) {
			dif = R.numberForLevel();
			// checkOutOfDeep reads and updates the field dif itself, so the roll has to be stored
			// in the field first.
			dif = checkOutOfDeep();
			// The cap comes after the out-of-depth bump: on F.LEV 8 the threshold is 26, so a roll
			// of 26 can become 29 and is cut back to 27, while the squares keep the marks set
			// during the bump.
			if (dif > 27) {
				dif = 27;
			}
		}

		// Floors, monsters and the group all use the same final dif, so the difficulty steps above
		// must finish first.
		SpriteMakerCave.createFloors(this, dif);
		TreeSet<Monster> monsters = MonsterCreator.create(dif);
		monsterGroup = new MonsterGroup(monsters, this, worldLevel, false, false, dif);

		// Activation runs after the group exists and before events are placed, and it resets
		// monsterShowing.
		setActiveSquare();
		if (R.chance100(eventChance)) {
			setSpecialEventOnSquares(persistentLevel);
		}
	}

	/**
	 * The threshold is 5 on F.LEV 1 and grows by 3 per level, up to 26 on level 8. When dif
	 * reaches it, every square is marked out of depth. With a 17 percent chance dif also rises by
	 * 3 and the squares get the double mark instead. Example: on level 3 the threshold is 11, so a
	 * dif of 12 becomes 15 with double marks, or stays 12 with single marks.
	 */
	private int checkOutOfDeep() {
		int deep = 0;
		if (F.LEV == 1) {
			deep = 5;
		} else if (F.LEV == 2) {
			deep = 8;
		} else if (F.LEV == 3) {
			deep = 11;
		} else if (F.LEV == 4) {
			deep = 14;
		} else if (F.LEV == 5) {
			deep = 17;
		} else if (F.LEV == 6) {
			deep = 20;
		} else if (F.LEV == 7) {
			deep = 23;
		} else if (F.LEV == 8) {
			deep = 26;
		} else {
			// Any F.LEV outside 1 to 8 ends the program here.
			Log.exit("UNKNOWS LEVEL");
		}

		if (dif >= deep) {
			if (R.chance100(17.0F)) {
				dif += 3;
				for (Square square : getSquares()) {
					square.outOfDeepDouble();
				}
			} else {
				for (Square square : getSquares()) {
					square.outOfDeep();
				}
			}
		}

		return dif;
	}

	/**
	 * For each square with no stairs and no event yet, rolls a number between 1 and 200, then
	 * picks an event type from ranges that differ per F.LEV. Types 6, 3 and 4 are placed only when
	 * persistentLevel is false, and type 7 also needs R.chance100(itemChance).
	 */
	public void setSpecialEventOnSquares(boolean persistentLevel) {
		// Limits type 4 to at most one square per call.
		int removalDone = 0;

		for (Square square : squares) {
			if (square.getStairs() == null) {
				if (square.getSquareEvent() == null) {
					SquareEvent squareEvent = null;

					boolean allowToSetRandomRoomEvent = true;

					// Squares whose background is floor11, floor12 or floor13 never get type 3.
					if (square.getBackground().getName().equals("floor11")) {
						allowToSetRandomRoomEvent = false;
					} else if (square.getBackground().getName().equals("floor12")) {
						allowToSetRandomRoomEvent = false;
					} else if (square.getBackground().getName().equals("floor13")) {
						allowToSetRandomRoomEvent = false;
					}

					int chance = R.getRandomNumberBetween(1, 200);

					if (F.LEV == 1) {
						// On level 1 a roll below 10 gives type 1, 21 to 26 gives type 6, 43 or 44
						// gives type 3, above 198 gives type 4 and 51 to 54 gives type 7; a roll
						// such as 30 or 100 leaves the square without an event.
						if (chance < 10) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 42 && chance < 45 && !persistentLevel && allowToSetRandomRoomEvent) {
							squareEvent = new SquareEvent(square, 3);
						} else if (chance > 198 && !persistentLevel) {
							// Type 4 needs more than three squares, no earlier type 4 in this
							// call, a passing connectivity check and no door on the square. If any
							// of these fails the square gets no event, because the chain has
							// already matched this range.
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 55 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						// Called even when squareEvent is null, which changes nothing because only
						// squares without an event get this far.
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 2) {
						// Levels 2, 3, 4 and 7 share one shape: type 1 below 12, type 6 at 21 to
						// 26, type 3 only on 43 and type 4 above 197. Only the type 7 range
						// varies: 51 to 54 on level 2, 51 to 52 on level 3, and 51 to 53 on levels
						// 4 and 7.
						if (chance < 12) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 42 && chance < 44 && !persistentLevel && allowToSetRandomRoomEvent) {
							squareEvent = new SquareEvent(square, 3);
						} else if (chance > 197 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 55 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 3) {
						if (chance < 12) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 42 && chance < 44 && !persistentLevel && allowToSetRandomRoomEvent) {
							squareEvent = new SquareEvent(square, 3);
						} else if (chance > 197 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 53 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 4) {
						if (chance < 12) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 42 && chance < 44 && !persistentLevel && allowToSetRandomRoomEvent) {
							squareEvent = new SquareEvent(square, 3);
						} else if (chance > 197 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 54 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 5) {
						if (chance < 12) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 40 && chance < 42 && !persistentLevel && allowToSetRandomRoomEvent) {
							if (R.chance100(50.0F)) {
								squareEvent = new SquareEvent(square, 3);
							}
						} else if (chance > 195 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 54 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 6) {
						if (chance < 13) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 120 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 54 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 7) {
						if (chance < 12) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 20 && chance < 27 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 42 && chance < 44 && !persistentLevel && allowToSetRandomRoomEvent) {
							squareEvent = new SquareEvent(square, 3);
						} else if (chance > 197 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 54 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);
					} else if (F.LEV == 8) {
						// Level 8 also has no type 3 branch; type 6 moves to rolls 35 to 43 and
						// removal starts above 190.
						if (chance < 14) {
							squareEvent = new SquareEvent(square, 1);
						} else if (chance > 34 && chance < 44 && !persistentLevel) {
							squareEvent = new SquareEvent(square, 6);
						} else if (chance > 190 && !persistentLevel) {
							if (squares.size() > 3 && removalDone == 0) {
								if (canRemoveSquare(square) && square.hasADoor() == false) {
									squareEvent = new SquareEvent(square, 4);
									removalDone = 1;
								}
							}
						} else if (chance > 50 && chance < 54 && R.chance100(itemChance)) {
							squareEvent = new SquareEvent(square, 7);
						}
						square.setSquareEvent(squareEvent);

					} else {
						// Any F.LEV outside 1 to 8 ends the program.
						Log.exit("unknow level ran");
					}
				}
			}
		}
	}

	/**
	 * Tells whether every other square is still reached once squareToRemove is cut off. It clears
	 * all connected flags, removes the target's connections, starts connectInsidePiece from a
	 * different random square and counts the flagged squares. The result is true when that count
	 * equals size minus one, for example 4 reached out of 5.
	 */
	public boolean canRemoveSquare(Square squareToRemove) {
		for (Square square : squares) {
			square.setConnected(false);
		}
		squareToRemove.removeConnections();

		Square otherSquare = null;
		// Redraws until the pick differs from squareToRemove, so the piece needs at least two
		// squares for this loop to end; setSpecialEventOnSquares only calls this with more than
		// three.
		while (otherSquare == null) {
			Square sq = R.getRandomObject(squares);
			if (!squareToRemove.equals(sq)) {
				otherSquare = sq;
			}
		}

		otherSquare.connectInsidePiece(this);
		int result = 0;
		for (Square square : squares) {
			if (square.isConnected()) {
				result++;
			}
			// Flags are cleared while counting, so the next check starts with every flag false.
			square.setConnected(false);
		}

		// Runs after the count on both outcomes, pairing with removeConnections above.
		squareToRemove.restoreConnections();

		return squares.size() - 1 == result;
	}

	/**
	 * Hides monsters for the piece and clears every square's active flag, then activates up to n
	 * random squares. With a 98 percent chance n is drawn, half the time from 1 to the size and
	 * half the time from a lower bound near half the size; otherwise n stays 0 and no square is
	 * active.
	 */
	public void setActiveSquare() {
		monsterShowing = false;
		for (Square square : squares) {
			square.setActive(false);
		}

		int n = 0;
		if (R.chance100(98.0F)) {
			if (R.chance100(50.0F)) {
				n = R.getRandomNumberBetween(1, squares.size());
			} else {
				// Example bounds: 5 squares give 2.5 + 0.7 = 3.2, so 3; 4 squares give 2.7, so 2;
				// 1 square gives 1.2, so 1.
				n = R.getRandomNumberBetween((int) (squares.size() / 2.0f + 0.7f), squares.size());
			}
		}

		// Nothing here excludes a square that was already picked, so fewer than n distinct squares
		// may end up active.
		for (int i = 0; i < n; i++) {
			R.getRandomObject(squares).setActive(true);
		}
	}

	public void addSquare(Square sq) {
		squares.add(sq);
	}

	public Square getRandomSquare() {
		// Returns one of the squares, picked at random.
		return R.getRandomObject(squares);
	}

	/**
	 * Returns the list itself, so changes made by callers change this piece.
	 */
	public ArrayList<Square> getSquares() {
		return squares;
	}

	/**
	 * Does not link the new squares back to this piece; giveSquaresLink does that.
	 */
	public void setSquares(ArrayList<Square> squares) {
		this.squares = squares;
	}

	@Override
	public String toString() {
		return "Piece [squares=" + squares + "]";
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * Squares added after this call have no back-reference to this piece until it runs again.
	 */
	public void giveSquaresLink() {
		for (Square square : squares) {
			square.setPiece(this);
		}
	}

	/**
	 * Orders by pieceNum descending, so pieces created later sort first: for pieces numbered 5 and
	 * 3, 5.compareTo(3) gives -1. Distinct pieces never tie, since each gets its own number.
	 */
	@Override
	public int compareTo(Piece p) {
		if (p.pieceNum < this.pieceNum) {
			return -1;
		} else if (p.pieceNum > this.pieceNum) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns true as soon as any square has a door; an empty piece gives false.
	 */
	public boolean hasADoor() {
		for (Square square : squares) {
			if (square.hasADoor()) {
				return true;
			}
		}
		return false;
	}

	public MonsterGroup getMonsterGroup() {
		return monsterGroup;
	}

	/**
	 * Reports monsterShowing, not the squares' own active flags.
	 */
	public boolean isActive() {
		return monsterShowing;
	}

	public void setActive(boolean active) {
		monsterShowing = active;
		for (Square square : squares) {
			square.setActive(true);
		}
	}

	/**
	 * Builds a fixed boss encounter instead of random monsters. level is an encounter code from
	 * the branches below and is also passed to createFloors. Every square is flagged as a boss
	 * square before the floors are made.
	 */
	public void createBoss(int level) {
		for (Square square : getSquares()) {
			square.setBoss(true);
		}
		bossPiece = true;

		SpriteMakerCave.createFloors(this, level);
		// A TreeSet keeps monsters only as far as Monster's ordering tells them apart, so groups
		// built from identical definitions depend on that ordering to keep each one.
		TreeSet<Monster> monsters = new TreeSet<>();

		if (level == 200) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();

			// Each definition string is passed unchanged to MonsterCreator; loot and skills are
			// then set on the returned monster.
			Monster mons = MonsterCreator.createOneMonster("999,0,25,888,F18,S20,E60,M9,R999,a,scroll001,100", true, false, 11);
			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(90, "scroll001"), new ItemChance(90, "scroll002"), null);

			skillInfos.add(new SkillInfo(AttackCreator.ATTACK_UP, 20, 1));
			skillInfos.add(new SkillInfo(AttackCreator.POISON, 30, 1));

			mons.setSkillInfos(skillInfos);
			monsters.add(mons);
			// Most codes build the group with the flags true, false; codes 601 and 701 use false,
			// true.
			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 5);

		} else if (level == 300) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,80,95,F30,S30,E60,M9,R999,a,scroll002,100", true, false, 11);

			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(60, "weapon030", 8),
					new ItemChance(60, "head020", R.getRandomNumberBetween(3, 5)), null);

			skillInfos.add(new SkillInfo(AttackCreator.ATTACK_UP, 8, 1));
			skillInfos.add(new SkillInfo(AttackCreator.HASTE, 10, 1));
			skillInfos.add(new SkillInfo(AttackCreator.HEAL, 10, 1));
			skillInfos.add(new SkillInfo(AttackCreator.POISON, 25, 1));
			skillInfos.add(new SkillInfo(AttackCreator.STEAL, 15, 1));
			skillInfos.add(new SkillInfo(AttackCreator.ARMOR_UP, 2, 1));

			mons.setSkillInfos(skillInfos);

			// Three escorts built from one definition join the main boss.
			Monster mons1 = MonsterCreator.createOneMonster("999,0,20,30,F20,S12,E25,M15,R4,a,scroll001,20", true, false, 8);
			Monster mons2 = MonsterCreator.createOneMonster("999,0,20,30,F20,S12,E25,M15,R4,a,scroll001,20", true, false, 8);
			Monster mons3 = MonsterCreator.createOneMonster("999,0,20,30,F20,S12,E25,M15,R4,a,scroll001,20", true, false, 8);

			monsters.add(mons);
			monsters.add(mons1);
			monsters.add(mons2);
			monsters.add(mons3);
			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 5);
		} else if (level == 400) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,40,40,F32,S18,E80,M20,R999,a,weapon027,20", true, false, 11);
			skillInfos.add(new SkillInfo(AttackCreator.HEAL, 12, 1));
			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL, 65, 1));
			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL_ALL, 8, 1));
			mons.setSkillInfos(skillInfos);

			HashSet<SkillInfo> skillInfos2 = new HashSet<>();
			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(40, "weapon027", R.getRandomNumberBetween(0, 3)),
					new ItemChance(40, "head009", R.getRandomNumberBetween(4, 10)), null);

			monsters.add(mons);

			Monster mons1 = MonsterCreator.createOneMonster("999,0,40,40,F35,S18,E80,M10,R999,a,weapon034,30", true, false, 11);
			skillInfos2.add(new SkillInfo(AttackCreator.ARMOR_UP, 5, 1));
			skillInfos2.add(new SkillInfo(AttackCreator.SLOW, 5, 1));
			skillInfos2.add(new SkillInfo(AttackCreator.HEAL, 8, 1));
			mons1.setSkillInfos(skillInfos2);

			mons1.getPossibleLoot().setItemMonsBoss1(new ItemChance(40, "head004", R.getRandomNumberBetween(0, 8)),
					new ItemChance(40, "weapon034", R.getRandomNumberBetween(1, 6)), null);
			monsters.add(mons1);

			// These two escorts get no setSkillInfos call, unlike the first two; all four still
			// get 2 armor below.
			Monster mons2 = MonsterCreator.createOneMonster("999,0,40,40,F35,S18,E80,M10,R999,a,head004,11,SK12,10", true, false, 14);
			monsters.add(mons2);
			Monster mons3 = MonsterCreator.createOneMonster("999,0,40,40,F35,S18,E80,M10,R999,a,head004,10,SK3,10", true, false, 14);
			monsters.add(mons3);

			mons.addArmor(2);
			mons1.addArmor(2);
			mons2.addArmor(2);
			mons3.addArmor(2);

			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 8);
		} else if (level == 500) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,-1,180,180,F50,S45,E90,M18,R999,a,amulet006,10", true, false, 20);

			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(30, "amulet006", 2),
					new ItemChance(30, "amulet013", R.getRandomNumberBetween(2, 3)), null);

			skillInfos.add(new SkillInfo(AttackCreator.HASTE, 12, 1));
			skillInfos.add(new SkillInfo(AttackCreator.ATTACK_UP, 12, 1));
			skillInfos.add(new SkillInfo(AttackCreator.ARMOR_UP, 12, 1));

			mons.setSkillInfos(skillInfos);

			monsters.add(mons);

			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 20);
		} else if (level == 600) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,-1,200,200,F70,S40,E130,M18,R999,a,head026,65", true, false, 15);
			skillInfos.add(new SkillInfo(AttackCreator.HEAL, 7, 1));
			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL, 10, 1));
			skillInfos.add(new SkillInfo(AttackCreator.POISON, 60, 1));
			skillInfos.add(new SkillInfo(AttackCreator.ARMOR_UP, 5, 1));
			skillInfos.add(new SkillInfo(AttackCreator.SLOW, 30, 1));

			mons.setSkillInfos(skillInfos);

			mons.addArmor(8);
			mons.setImmunePoison(true);

			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(40, "head026", R.getRandomNumberBetween(0, 1)),
					new ItemChance(50, "weapon008", R.getRandomNumberBetween(2, 5)),
					new ItemChance(30, "weapon016", 0));

			monsters.add(mons);
			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 17);
		} else if (level == 601) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,200,300,F75,S40,E110,M17,R999,a,scroll003,50", true, false, 15);

			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL_ALL, 38, 1));
			skillInfos.add(new SkillInfo(AttackCreator.HASTE, 10, 1));
			skillInfos.add(new SkillInfo(AttackCreator.ATTACK_UP, 10, 1));

			mons.setSkillInfos(skillInfos);

			mons.addArmor(8);
			mons.setImmunePoison(true);

			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(30, "weapon013", 0),
					new ItemChance(40, "cloak005", R.getRandomNumberBetween(0, 1)),
					new ItemChance(30, "weapon010", R.getRandomNumberBetween(0, 1)));

			monsters.add(mons);
			monsterGroup = new MonsterGroup(monsters, this, 1, false, true, 17);
		} else if (level == 700) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,250,250,F75,S35,E130,M20,R999,aF,scroll003,100", true, false, 15);
			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL, 8, 1));
			skillInfos.add(new SkillInfo(AttackCreator.HEAL, 8, 1));
			skillInfos.add(new SkillInfo(AttackCreator.HASTE, 8, 1));

			HashSet<SkillInfo> skillInfos1 = new HashSet<>();
			Monster mons1 = MonsterCreator.createOneMonster("999,0,40,45,F40,S15,E80,M11,R998,aF,scroll002,100", true, false, 15);
			skillInfos1.add(new SkillInfo(AttackCreator.HEAL, 8, 1));
			skillInfos1.add(new SkillInfo(AttackCreator.ARMOR_UP, 8, 1));
			skillInfos1.add(new SkillInfo(AttackCreator.SLOW, 8, 1));

			mons1.setSkillInfos(skillInfos1);
			HashSet<SkillInfo> skillInfos2 = new HashSet<>();
			Monster mons2 = MonsterCreator.createOneMonster("999,0,40,45,F41,S15,E80,M11,R998,aF,scroll002,100", true, false, 15);
			skillInfos2.add(new SkillInfo(AttackCreator.HEAL, 8, 1));
			skillInfos2.add(new SkillInfo(AttackCreator.ARMOR_UP, 8, 1));
			skillInfos2.add(new SkillInfo(AttackCreator.SLOW, 8, 1));
			mons2.setSkillInfos(skillInfos2);
			mons2.addArmor(8);
			mons2.setImmunePoison(true);

			mons.setSkillInfos(skillInfos);
			mons.addArmor(8);
			mons.setImmunePoison(true);

			mons1.getPossibleLoot().setItemMonsBoss1(new ItemChance(40, "head026", R.getRandomNumberBetween(0, 1)),
					new ItemChance(40, "weapon008", R.getRandomNumberBetween(2, 5)),
					new ItemChance(20, "weapon016", 0));

			// For code 700 only mons1 gets loot set here, and mons1 is also the one monster with
			// no added armor or poison immunity.
			monsters.add(mons1);
			monsters.add(mons2);
			monsters.add(mons);
			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 23);
		} else if (level == 701) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,250,250,F85,S45,E160,M80,R999,aF,scroll001,100", true, false, 15);
			skillInfos.add(new SkillInfo(AttackCreator.FIRE_BALL, 30, 1));
			mons.setSkillInfos(skillInfos);

			mons.addArmor(8);
			mons.setImmunePoison(true);

			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(15, "weapon002", R.getRandomNumberBetween(5, 29)),
					new ItemChance(30, "weapon003", R.getRandomNumberBetween(5, 29)),
					new ItemChance(30, "weapon004", R.getRandomNumberBetween(5, 29)));

			monsters.add(mons);
			monsterGroup = new MonsterGroup(monsters, this, 1, false, true, 23);
		} else if (level == 800) {
			HashSet<SkillInfo> skillInfos = new HashSet<>();
			Monster mons = MonsterCreator.createOneMonster("999,0,2000,800,F105,S45,E180,M40,R999,a,weapon040,10", true, false, 18);
			mons.getPossibleLoot().setItemMonsBoss1(new ItemChance(30, "cloak011", R.getRandomNumberBetween(1, 6)),
					new ItemChance(30, "amulet012", R.getRandomNumberBetween(1, 6)),
					new ItemChance(30, "foot018", R.getRandomNumberBetween(1, 6)));
			skillInfos.add(new SkillInfo(AttackCreator.DOUBLE_HIT, 20, (float) 0.8));
			skillInfos.add(new SkillInfo(AttackCreator.TRIPPLE_HIT, 20, (float) 0.8));
			skillInfos.add(new SkillInfo(AttackCreator.HEAL, 1, 1));
			skillInfos.add(new SkillInfo(AttackCreator.POISON, 25, 1));

			mons.setSkillInfos(skillInfos);

			Monster mons1 = MonsterCreator.createOneMonster("999,0,200,200,F80,S14,E100,M60,R998,aF,scroll001,30,SK23,100", true, false, 18);
			Monster mons2 = MonsterCreator.createOneMonster("999,0,200,200,F80,S14,E100,M16,R998,aF,scroll002,30,SK27,100", true, false, 18);
			Monster mons3 = MonsterCreator.createOneMonster("999,0,200,200,F80,S14,E100,M16,R998,aF,scroll002,30,SK3,100", true, false, 18);
			Monster mons4 = MonsterCreator.createOneMonster("999,0,200,200,F80,S8,E100,M10,R998,aF,scroll001,30,SK22,100", true, false, 18);
			Monster mons5 = MonsterCreator.createOneMonster("999,0,200,200,F80,S14,E100,M18,R998,aF,scroll002,30,SK7,100", true, false, 18);
			Monster mons6 = MonsterCreator.createOneMonster("999,0,200,200,F80,S8,E100,M35,R998,aF,scroll001,30,SK2,100", true, false, 18);

			// Resistance rises by 10 per escort from 40 to 90, with the main boss at 60; only the
			// main boss gets the extra 12 armor.
			mons.setResistance(60);
			mons1.setResistance(40);
			mons2.setResistance(50);
			mons3.setResistance(60);
			mons4.setResistance(70);
			mons5.setResistance(80);
			mons6.setResistance(90);

			mons.addArmor(12);

			monsters.add(mons);
			monsters.add(mons1);
			monsters.add(mons2);
			monsters.add(mons3);
			monsters.add(mons4);
			monsters.add(mons5);
			monsters.add(mons6);
			monsterGroup = new MonsterGroup(monsters, this, 1, true, false, 18);
		} else {
			// Unknown codes end the program here, before any group is set.
			Log.exit("unknown Floor: " + level);
		}

		// Boss pieces use the same random activation, so with a 2 percent chance no square is
		// active.
		setActiveSquare();
	}

	public boolean isBossPiece() {
		return bossPiece;
	}
}
