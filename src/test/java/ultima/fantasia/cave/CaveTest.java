package ultima.fantasia.cave;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.cave.attacks.AttackSkill;
import ultima.fantasia.cave.attacks.AttackSkillParent;
import ultima.fantasia.cave.battle.Battle;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.loot.Treasure;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.Item;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.warrior.CardWarrior;
import ultima.fantasia.warrior.WarriorsPossible;

/** Jobs 15 to 18: the cave reached from town, walking, fighting, floor events and chests. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CaveTest {

	static CaveScreen toCave() {
		if (game == null || !(screen() instanceof CaveScreen)) {
			NewTownScreen town = toTown();
			click(town.getTownCave());
			framesUntil(CaveScreen.class);
		}
		return (CaveScreen) screen();
	}

	static Square here() {
		return CaveScreen.getPlayerIconCurrentSquare();
	}

	/** Clicks the middle of a sprite drawn on the map. */
	static void clickMap(SpriteNamed sprite) {
		Vector3 v = S.CAM_MAP.project(new Vector3(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, 0));
		int[] at = onScreen(Math.round(v.x), Math.round(HEIGHT - v.y));
		processor().touchDown(at[0], at[1], 0, 0);
		frames(1);
	}

	/** An open neighbour without stairs and the key that walks there. */
	static Object[] openNeighbour(Square s) {
		Object[][] ways = { { s.getToTheRight(), Keys.RIGHT }, { s.getToTheLeft(), Keys.LEFT }, { s.getToTheTop(), Keys.UP }, { s.getToTheBot(), Keys.DOWN } };
		for (Object[] way : ways) {
			Square n = (Square) way[0];
			int key = (Integer) way[1];
			int wall = key == Keys.RIGHT ? n == null ? 0 : n.getsLeft() : key == Keys.LEFT ? n == null ? 0 : n.getsRight()
					: key == Keys.UP ? n == null ? 0 : n.getsDown() : n == null ? 0 : n.getsTop();
			if (n != null && !n.isBlock() && wall != Square.WALL && n.getStairs() == null) {
				return way;
			}
		}
		throw new AssertionError("no open neighbour");
	}

	/** Empties the monster groups around the player, so that a step starts no fight. */
	static void calm(Square s) {
		for (Square n : new Square[] { s, s.getToTheRight(), s.getToTheLeft(), s.getToTheTop(), s.getToTheBot() }) {
			if (n != null && n.getPiece() != null && !n.getPiece().isBossPiece()) {
				n.getPiece().getMonsterGroup().getMonsters().clear();
				n.getPiece().getMonsterGroup().setTreasure(null);
				n.setSquareEvent(null);
			}
		}
	}

	@Test
	public void job15_walkByKeysAndByClickLiftingTheFog() {
		toCave();
		assertEquals(1, F.LEV);
		Square start = here();
		calm(start);
		Object[] next = openNeighbour(start);
		Square to = (Square) next[0];
		key((Integer) next[1]);
		assertSame(to, here());
		assertTrue(to.isDiscovered());
		clickMap(start.getBackground());
		frames(40);
		assertSame(start, here());
	}

	static long teamExp() {
		long exp = 0;
		for (Charac c : Inventory.GET_TEAM_NOT_DEAD()) {
			exp += c.getLevelManager().getExpTot();
		}
		return exp;
	}

	/** Heals the living without reviving anyone in the middle of a round. */
	static void healLiving() {
		for (Charac c : Inventory.GET_TEAM_NOT_DEAD()) {
			c.putFullHp();
		}
	}

	/**
	 * Steps onto a square of the piece and lets auto-attack fight its group to the end; returns
	 * the money held when the last monster fell, before the group's money is paid out.
	 */
	static long fight(Piece piece) {
		CaveScreen cave = (CaveScreen) screen();
		if (here().getPiece() != piece) {
			settle();
		}
		if (!CaveScreen.isAutoAttackEnabled()) {
			click(cave.getAutoAttackButton());
		}
		S.GET_PLAYER().moveToSure(activeSquare(piece));
		for (int i = 0; i < 8000 && !piece.getMonsterGroup().getMonsters().isEmpty(); i++) {
			// Between rounds the fallen may be raised too; within a round only the living are healed.
			if (processor() != null) {
				Inventory.RESTORE_FULL_HP_MANA();
			}
			healLiving();
			frames(1);
		}
		assertTrue(piece.getMonsterGroup().getMonsters().isEmpty());
		long atWipe = Inventory.GET_MONEY().getLongValue();
		frames(60);
		return atWipe;
	}

	/** Ends any fight where the player stands (bosses aside), so that no round is running. */
	static void settle() {
		if (!here().getPiece().isBossPiece()) {
			here().getPiece().getMonsterGroup().getMonsters().clear();
		}
		frames(30);
	}

	/** A square where the piece's monsters show themselves. */
	static Square activeSquare(Piece piece) {
		return piece.getSquares().stream().filter(Square::isActive).findFirst().get();
	}

	/** After any running fight is ended, a piece with monsters that show themselves and the rule's mark. */
	static Piece groupWith(java.util.function.Predicate<Piece> rule) {
		settle();
		return S.GET_CAVE_MAP().getPieces().stream().filter(p -> p != here().getPiece() && !p.getMonsterGroup().getMonsters().isEmpty()
				&& p.getSquares().stream().anyMatch(Square::isActive) && rule.test(p)).findFirst().get();
	}

	/** A piece grows by a new square on a side that is free, not on a linked one. */
	@Test
	public void job15a_aPieceGrowsOnItsFreeSide() {
		HashMap<String, Square> piece = new HashMap<>();
		Square middle = new Square(5, 5);
		for (Square s : new Square[] { middle, new Square(4, 5), new Square(6, 5), new Square(5, 4) }) {
			piece.put(s.getTileX() + "-" + s.getTileY(), s);
		}
		piece.values().forEach(s -> s.setNeigbors(piece));
		Square grown = middle.getRandomNullNeighbor();
		assertEquals("5-6", grown.getTileX() + "-" + grown.getTileY());
	}

	@Test
	public void job16_fightAGroupForExpAndMoney() {
		CaveScreen cave = toCave();
		// The speed button cycles the animation speed.
		int speed = AttackSkillParent.animationTimeMultiplier;
		click(cave.getSpeedX());
		assertNotEquals(speed, AttackSkillParent.animationTimeMultiplier);
		// A click on a character of the team panel steps that character's skill, and no other's.
		Charac third = Inventory.GET_CHA3();
		int skill = third.getSkillChosenUsed().getId(), firstSkill = Inventory.GET_CHA1().getSkillChosenUsed().getId();
		click(third.getSprite());
		assertNotEquals(skill, third.getSkillChosenUsed().getId());
		assertEquals(firstSkill, Inventory.GET_CHA1().getSkillChosenUsed().getId());

		Piece group = groupWith(p -> !p.isBossPiece() && p.getMonsterGroup().getTreasure() == null);
		ultima.fantasia.monsters.MonsterGroup monsterGroup = group.getMonsterGroup();
		long exp = teamExp();
		S.GET_PLAYER().moveToSure(activeSquare(group));
		assertTrue(S.GET_MONSTER_BORDER().isThereAMonster());
		// SPACE attacks one round at a time.
		int monsters = group.getMonsterGroup().getMonsters().size();
		int life = group.getMonsterGroup().getMonsters().stream().mapToInt(m -> m.getHp()).sum();
		if (CaveScreen.isAutoAttackEnabled()) {
			click(cave.getAutoAttackButton());
		}
		assertFalse(CaveScreen.isAutoAttackEnabled());
		boolean hurt = false;
		for (int i = 0; i < 20 && !hurt; i++) {
			healLiving();
			key(Keys.SPACE);
			frames(40);
			hurt = group.getMonsterGroup().getMonsters().size() < monsters
					|| group.getMonsterGroup().getMonsters().stream().mapToInt(m -> m.getHp()).sum() < life;
		}
		assertTrue(hurt);
		// Auto-attack goes on by itself until the group is gone.
		long atWipe = fight(group);
		assertTrue(CaveScreen.isAutoAttackEnabled());
		assertTrue(teamExp() > exp);
		// With no chest the group's money (with what its thieves took) is paid out directly.
		assertEquals(atWipe + monsterGroup.getMoney().getLongValue(), Inventory.GET_MONEY().getLongValue());
	}

	/**
	 * Every skill that a warrior of the chooser can use, and every one that monsters use (their
	 * common ones and the bosses'), plays its attack to the end.
	 */
	@Test
	public void job16a_everySkillPlaysItsAttackToTheEnd() {
		toCave();
		settle();
		Monster monster = S.GET_CAVE_MAP().getPieces().stream().filter(p -> !p.getMonsterGroup().getMonsters().isEmpty()).findFirst().get()
				.getMonsterGroup().getMonsters().first();
		ArrayList<BaseCha> monsters = new ArrayList<>();
		monsters.add(monster);
		for (CardWarrior card : new WarriorsPossible(0).getPossibleWarriors()) {
			Charac cha = card.getC();
			new PlayerBorder(cha, null, null, 1, 0, Cons.SCREEN_CAVE);
			ArrayList<BaseCha> team = new ArrayList<>();
			team.add(cha);
			ArrayList<Skill> skills = new ArrayList<>(cha.getAllSkills().getPossibleSkills());
			skills.removeIf(skill -> !skill.isActiveSkill());
			skills.add(cha.getDefaultSkill());
			for (Skill skill : skills) {
				cha.setMana(999);
				play(AttackCreator.createTheAttackSkills(new SkillInfo(skill.getId(), 1f, 0, 1), cha, monster, team, monsters));
			}
		}
		ArrayList<BaseCha> team = new ArrayList<>(Inventory.GET_TEAM_NOT_DEAD());
		int[] monsterSkills = { AttackCreator.ATTACK_MONSTER, AttackCreator.HASTE, AttackCreator.ATTACK_UP, AttackCreator.HEAL,
				AttackCreator.STEAL, AttackCreator.BASH_GIANT, 2, 3, 7, 12, 22, 23, 27 };
		for (int id : monsterSkills) {
			play(AttackCreator.createTheAttackSkills(new SkillInfo(id, 1f, 0, 1), monster, team.get(0), monsters, team));
		}
		((CaveScreen) screen()).redoLoading();
	}

	/** Meets a group that is not a boss's, with auto-attack off so that no round starts by itself. */
	static Piece meetGroupWithAutoAttackOff() {
		CaveScreen cave = toCave();
		if (CaveScreen.isAutoAttackEnabled()) {
			click(cave.getAutoAttackButton());
		}
		Piece group = groupWith(p -> !p.isBossPiece());
		S.GET_PLAYER().moveToSure(activeSquare(group));
		return group;
	}

	/** A character far slower than the monsters may lose its turn when the round starts. */
	@Test
	public void job16c_aCharacterFarSlowerThanTheMonstersLosesItsTurn() {
		Piece group = meetGroupWithAutoAttackOff();
		group.getMonsterGroup().getMonsters().add(new Monster("slime", 1, 100000, 1, 1, null, 1, false, false, false, null, 1));
		boolean lost = false;
		for (int i = 0; i < 3 && !lost; i++) {
			new Battle().init();
			lost = Inventory.GET_TEAM_NOT_DEAD().stream().anyMatch(cha -> cha.getSpeedBattle().isHasAttack());
		}
		assertTrue(lost);
		group.getMonsterGroup().getMonsters().clear();
	}

	/** A monster that died earlier in the round never takes a turn. */
	@Test
	public void job16b_aMonsterKilledBeforeItsTurnDoesNotAttack() {
		Piece group = meetGroupWithAutoAttackOff();
		Battle round = new Battle();
		for (Charac cha : Inventory.GET_TEAM_NOT_DEAD()) {
			cha.getSpeedBattle().setHasAttack(true);
		}
		group.getMonsterGroup().getMonsters().forEach(Monster::setDead);
		assertNull(round.createNormalAttack());
		group.getMonsterGroup().getMonsters().clear();
	}

	private static void play(AttackSkill attack) {
		for (int frame = 0; !attack.act(); frame++) {
			assertTrue(frame < 400);
			frames(1);
		}
		Inventory.RESTORE_FULL_HP_MANA();
	}

	/** From a calm start square, steps by key onto its neighbour holding the event. */
	static void stepOnto(Square start, Object[] next, SquareEvent event) {
		S.GET_PLAYER().moveToSure(start);
		calm(start);
		((Square) next[0]).setSquareEvent(event);
		key((Integer) next[1]);
		assertSame(next[0], here());
	}

	@Test
	public void job17_floorEventsFireWhenSteppedOn() {
		toCave();
		Square start = here();
		Object[] next = openNeighbour(start);
		Square to = (Square) next[0];

		long money = Inventory.GET_MONEY().getLongValue();
		SquareEvent gem = new SquareEvent(to, SquareEvent.MONEY);
		stepOnto(start, next, gem);
		frames(40);
		assertTrue(Inventory.GET_MONEY().getLongValue() > money);
		// A gem is collected once.
		money = Inventory.GET_MONEY().getLongValue();
		stepOnto(start, next, gem);
		frames(40);
		assertEquals(money, Inventory.GET_MONEY().getLongValue());

		SquareEvent item = new SquareEvent(to, SquareEvent.ITEM);
		Item found = item.item;
		stepOnto(start, next, item);
		assertTrue(Inventory.GET_INVENTORY_EQUIP().stream().anyMatch(i -> i.getName().equals(found.getName())) || Inventory.INVENTORY_POTION.containsKey(found.getName()));

		// A trap hurts those who do not fly; espers always fly.
		Inventory.RESTORE_FULL_HP_MANA();
		Charac first = Inventory.GET_TEAM_NOT_DEAD().stream().filter(c -> !c.getName().equals("esper")).findFirst().get();
		first.setFlying(false);
		int hp = first.getHp();
		SquareEvent trap = new SquareEvent(to, SquareEvent.TRAP);
		stepOnto(start, next, trap);
		assertTrue(first.getHp() < hp);
		assertSame(trap, to.getSquareEvent());

		// At the sleep spot SPACE heals the party.
		first.setPoison(false);
		stepOnto(start, next, new SquareEvent(to, SquareEvent.HEAL_PLACE));
		frames(1);
		assertTrue(((CaveScreen) screen()).getSleepButton().canRender());
		first.receiveDamage(first.getHp() / 2, false);
		int wounded = first.getHp();
		key(Keys.SPACE);
		assertTrue(first.getHp() > wounded);

		S.GET_PLAYER().moveToSure(start);
		calm(start);
		to.setSquareEvent(new SquareEvent(to, SquareEvent.TELEPORT));
		key((Integer) next[1]);
		assertNotSame(to, here());
	}

	@Test
	public void job18_chestGivesItsLoot() {
		toCave();
		Piece group = groupWith(p -> !p.isBossPiece() && p.getMonsterGroup().getTreasure() != null);
		Treasure chest = group.getMonsterGroup().getTreasure();
		fight(group);
		int before = Inventory.INVENTORY_AND_ENCHANT_SIZE() + Inventory.INVENTORY_POTION.values().stream().mapToInt(Item::getOccurence).sum();
		key(Keys.SPACE);
		assertTrue(chest.isChestWasClicked());
		frames(40);
		assertTrue(S.GET_MONSTER_BORDER().isInTheChestRightNow());
		key(Keys.SPACE);
		assertNull(group.getMonsterGroup().getTreasure());
		int after = Inventory.INVENTORY_AND_ENCHANT_SIZE() + Inventory.INVENTORY_POTION.values().stream().mapToInt(Item::getOccurence).sum();
		assertTrue(after > before);
	}
}
