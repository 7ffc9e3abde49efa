/*
 * Plays every sound effect and music loop through static methods on top of libGDX Music. Each
 * request loads a fresh Music from Sound/<name>.ogg and starts it, with the playT, playC, playM
 * and playA helpers choosing the t, c, m or a subfolder. Every started clip is kept in the musics
 * set, and finished clips are disposed on the next request. Single-play variants skip a clip whose
 * name matches the last one while it still plays, while the Double variants always start a new
 * copy. One looping track is remembered in loopPlaying so setVolume can rescale it.
 */
package ultima.fantasia.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

public class SP
{
	/**
	 * Base multiplier for town and dungeon loops; the dungeon methods subtract from it.
	 */
	public static float musicBaseLevel = 0.8f;
	/**
	 * Every started Music not yet disposed; removeFinish and emptyLoop replace it with a new set
	 * rather than editing it in place.
	 */
	public static HashSet<Music> musics = new HashSet<Music>();
	/**
	 * The last clip started and its name, used to drop a repeat of the same sound while it is
	 * still playing.
	 */
	public static Music soundPrevious = null;
	public static String namePrevious = null;
	/**
	 * The current loop and the multiplier it started with, so setVolume can apply a new option
	 * value.
	 */
	public static Music loopPlaying = null;
	public static float loopOriSound = 0;

	/**
	 * Plays with overwrite off, so nothing starts if the same name is still playing.
	 */
	protected static void playMus(String name)
	{
		playMus(name, 1, false, false, 1);
	}

	/**
	 * Plays with overwrite on, so a new copy always starts, even over the same sound; returns null
	 * if loading fails.
	 */
	protected static Music playDoubleMus(String name)
	{
		return playMus(name, 1, false, true, 1);
	}

	protected static void playDoubleMus(String name, float volume)
	{
		playMus(name, 1, false, true, volume);
	}

	/**
	 * Starting a loop first stops and disposes every looping Music, so at most one loop started
	 * through these calls runs at a time.
	 */
	protected static void playMus(String name, boolean loop, float volume)
	{
		if (loop)
		{
			emptyLoop();
		}
		playMus(name, 1, loop, true, volume);
	}

	/**
	 * Volume is volumeMultiply times the option percentage: music volume for loops, sound volume
	 * for one-shots. For example, 0.55 with a music volume of 80 gives 0.44. Returns the started
	 * Music, or null when the request is skipped or any exception occurs; exceptions are only
	 * logged.
	 */
	protected static Music playMus(String name, float newVolume, boolean loop, final boolean overwrite, float volumeMultiply)
	{
		try
		{
			// Runs first, so finished clips are released even when this request is skipped.
			removeFinish();
			// Plays unless overwrite is off and the last clip has the same name, ignoring case,
			// and is still playing.
			final boolean doIt = overwrite || soundPrevious == null || SP.namePrevious == null
					|| !SP.namePrevious.equalsIgnoreCase(name) || !soundPrevious.isPlaying();
			if (doIt)
			{
				Music music = Gdx.audio.newMusic(Gdx.files.internal("Sound/" + name + ".ogg"));
				if (loop)
				{
					music.setLooping(loop);
					music.setVolume(1 * volumeMultiply * (OptionsScreen.musicVolume / 100.0f));
					loopOriSound = volumeMultiply;
					loopPlaying = music;
				}
				else
				{
					music.setVolume(volumeMultiply * 1 * (OptionsScreen.soundVolume / 100.0f));
				}
				music.play();
				// Registered so removeFinish or emptyLoop can dispose it later.
				musics.add(music);
				namePrevious = name;
				soundPrevious = music;
				return music;
			}
		}
		catch (Exception exc)
		{
			Log.info("STRANGE EXCEPTION IN SOUND");
		}
		return null;
	}

	/**
	 * Disposes every clip that reports it is not playing, whether finished or stopped, and keeps
	 * the rest.
	 */
	private static void removeFinish()
	{
		HashSet<Music> musTemp = new HashSet<Music>();
		for (Music music : musics)
		{
			if (!music.isPlaying())
			{
				music.dispose();
			}
			else
			{
				musTemp.add(music);
			}
		}
		musics = musTemp;
	}

	/**
	 * esta funcion solo modifica los volumenes del loop. no de ningun sonido
	 * one hit.
	 */
	public static void setVolume(float volume)
	{
		// The percentage is scaled by the loop's own start multiplier: 50 with loopOriSound 0.8
		// gives 0.4.
		if (SP.loopPlaying != null)
		{
			SP.loopPlaying.setVolume((volume / 100.0f) * SP.loopOriSound);
		}
	}

	/**
	 * Only Music with looping on is removed; one-shot clips keep playing.
	 */
	public static void emptyLoop()
	{
		HashSet<Music> musTemp = new HashSet<Music>();
		for (Music music : musics)
		{
			if (music.isLooping())
			{
				music.stop();
				music.dispose();
			}
			else
			{
				musTemp.add(music);
			}
		}
		musics = musTemp;
		loopPlaying = null;
	}

	protected static void playT(String name)
	{
		playMus("t/" + name);
	}

	protected static void playT(String name, boolean loop, float volume)
	{
		playMus("t/" + name, loop, volume);
	}

	protected static void playC(String name, boolean loop, float mult)
	{
		playMus("c/" + name, loop, mult);
	}

	protected static void playC(String name)
	{
		playMus("c/" + name);
	}

	protected static void playDoubleC(String name)
	{
		playDoubleMus("c/" + name);
	}

	protected static void playDoubleC(String name, float mult)
	{
		playDoubleMus("c/" + name, mult);
	}

	protected static void playM(String name)
	{
		playMus("m/" + name);
	}

	protected static void playDoubleM(String name)
	{
		playDoubleMus("m/" + name);
	}

	protected static void playA(String name)
	{
		playMus("a/" + name);
	}

	protected static void playDoubleA(String name)
	{
		playDoubleMus("a/" + name);
	}

	protected static void playDoubleT(String name)
	{
		playDoubleMus("t/" + name);
	}

	protected static void playM(String name, boolean loop, float volume)
	{
		playMus("m/" + name, loop, volume);
	}

	public static void click1()
	{
		playDoubleMus("click1");
	}

	public static void click1Weak()
	{
		playDoubleMus("click1", 1f);
	}

	/**
	 * Clears the loop so no music continues behind the death sound; returns the clip, or null.
	 */
	public static Music death()
	{
		emptyLoop();
		return playDoubleMus("death");
	}

	public static void equip()
	{
		playDoubleMus("equip");
	}

	public static void unEquip()
	{
		playDoubleMus("unEquip");
	}

	public static void equipSkill()
	{
		playDoubleMus("equipSkill");
	}

	public static void equipWeapon()
	{
		playDoubleMus("equip", 1f);
	}

	public static void hatGuy()
	{
		playT("hatGuy");
	}

	public static void blueGuy()
	{
		playT("blueGuy");
	}

	/**
	 * Loops at musicBaseLevel, which is 0.8 unless changed.
	 */
	public static void townMusic()
	{
		playT("townMusic", true, musicBaseLevel);
	}

	public static void shop()
	{
		playT("shop", true, 1f);
	}

	public static void buySell()
	{
		playDoubleT("buySell");
	}

	public static void enchantF()
	{
		playDoubleT("enchantF");
	}

	public static void enchantS()
	{
		playDoubleT("enchantS");
	}

	public static void intro()
	{
		playM("intro", true, 1f);
	}

	public static void chooseTeam()
	{
		playM("chooseTeam");
	}

	public static void statsArrow()
	{
		playDoubleM("statsArrow");
	}

	public static void start()
	{
		playDoubleM("ok");
	}

	public static void createCha()
	{
		playDoubleM("create");
	}

	public static void sleep()
	{
		playC("sleep");
	}

	public static void portalOpen()
	{
		playC("portalOpen");
	}

	public static void portalUse()
	{
		playC("portalUse");
	}

	public static void stairs()
	{
		playC("stairs");
	}

	/**
	 * Picks the loop for F.LEV 1 to 8; any other level starts nothing and leaves the current loop
	 * playing.
	 */
	public static void loadDungeonMusic()
	{
		if (F.LEV == 1)
		{
			dungeon1();
		}
		else if (F.LEV == 2)
		{
			dungeon2();
		}
		else if (F.LEV == 3)
		{
			dungeon3();
		}
		else if (F.LEV == 4)
		{
			dungeon4();
		}
		else if (F.LEV == 5)
		{
			dungeon5();
		}
		else if (F.LEV == 6)
		{
			dungeon6();
		}
		else if (F.LEV == 7)
		{
			dungeon7();
		}
		else if (F.LEV == 8)
		{
			dungeon8();
		}
	}

	/**
	 * Level 1 is quieter: 0.8 - 0.4 = 0.4 by default, against 0.55 for the other levels, which all
	 * use the same dungeon1 track.
	 */
	public static void dungeon1()
	{
		playC("dungeon1", true, musicBaseLevel - 0.4f);
	}

	public static void dungeon2()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon3()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon4()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon5()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon6()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon7()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void dungeon8()
	{
		playC("dungeon1", true, musicBaseLevel - 0.25f);
	}

	public static void monsterBoss()
	{
		playC("monsterBoss", true, 1f);
	}

	public static void treasureFound()
	{
		playC("treasureFound");
	}

	public static void collectGem()
	{
		playDoubleC("collectGem");
	}

	public static void collectItem()
	{
		playDoubleC("collectItem");
	}

	public static void magicPotion()
	{
		playDoubleC("magicPotion");
	}

	public static void normalPotion()
	{
		playDoubleC("normalPotion");
	}

	public static void poisonPotion()
	{
		playDoubleC("poisonPotion");
	}

	public static void flyPotion()
	{
		playDoubleC("flyPotion");
	}

	public static void hastePotion()
	{
		playDoubleC("hastePotion");
	}

	public static void revivalPotion()
	{
		playDoubleC("revivePotion");
	}

	public static void largePotion()
	{
		playDoubleC("largePotion");
	}

	public static void statsPotion()
	{
		playDoubleC("statsPotion");
	}

	public static void trapDamage()
	{
		playDoubleC("trapDamage");
	}

	public static void trapFail()
	{
		playDoubleC("trapFail", 1);
	}

	/**
	 * cha must be a Charac or the cast throws. Its name is matched against the character constants
	 * to pick that character's death sound, and any other name goes to Log.exit.
	 */
	public static void dead(BaseCha cha)
	{
		Charac c = (Charac) cha;
		if (c.getName().equals(Cons.ESPER))
		{
			playDoubleC("deadEsper", 1);
		}
		else if (c.getName().equals(Cons.GOLEM))
		{
			playDoubleC("deadGolem", 1);
		}
		else if (c.getName().equals(Cons.SAMU))
		{
			playDoubleC("deadSamu", 1);
		}
		else if (c.getName().equals(Cons.SLIME))
		{
			playDoubleC("deadSlime", 1);
		}
		else if (c.getName().equals(Cons.GIANT))
		{
			playDoubleC("deadGiant", 1);
		}
		else if (c.getName().equals(Cons.DARK))
		{
			playDoubleC("deadDark", 1);
		}
		else if (c.getName().equals(Cons.LIZ))
		{
			playDoubleC("deadLiz", 1);
		}
		else if (c.getName().equals(Cons.ELE))
		{
			playDoubleC("deadEle", 1);
		}
		else
		{
			Log.exit("cant play sound");
		}
	}

	public static void levelUp()
	{
		playC("levelUp");
	}

	public static void randomTele()
	{
		playC("randomTele");
	}

	/**
	 * Picks the clip named m followed by the number R.getRandomNumberBetween returns for bounds 1
	 * and 7.
	 */
	public static void attMonster()
	{
		playDoubleA("m" + R.getRandomNumberBetween(1, 7));
	}

	public static void attEsper()
	{
		playDoubleA("attEsper");
	}

	public static void attGolem()
	{
		playDoubleA("attGolem");
	}

	public static void attGiant()
	{
		playDoubleA("attGiant");
	}

	public static void attLiz()
	{
		playDoubleA("attLiz");
	}

	public static void attEle()
	{
		playDoubleA("attEle");
	}

	public static void witchTown()
	{
		playDoubleT("witchLaugh");
	}

	public static void sellingTown()
	{
		playDoubleT("welcome");
	}

	public static void darkBasicAttack()
	{
		playDoubleA("darkBasicAttack");
	}

	public static void attSamu()
	{
		playDoubleA("attSamu");
	}

	public static void attSlime()
	{
		playDoubleA("attSlime");
	}

	public static void fireBall()
	{
		playDoubleA("fireBall");
	}

	public static void fireBallAll()
	{
		playDoubleA("fireBallAll");
	}

	public static void heal()
	{
		playDoubleA("heal");
	}

	public static void star()
	{
		playDoubleA("star");
	}

	public static void dispel()
	{
		playDoubleA("dispel");
	}

	public static void shield()
	{
		playDoubleA("shield");
	}

	public static void shieldGroup()
	{
		playDoubleA("shieldGroup");
	}

	public static void laser()
	{
		playDoubleA("laser");
	}

	public static void laserEye()
	{
		playDoubleA("laserEye");
	}

	public static void golemHit()
	{
		playDoubleA("golemHit");
	}

	public static void target2()
	{
		playDoubleA("target2");
	}

	public static void monsterTarget2()
	{
		playDoubleA("monsterTarget2");
	}

	public static void bash()
	{
		playDoubleA("bash");
	}

	public static void behead()
	{
		playDoubleA("behead");
	}

	public static void eat()
	{
		playDoubleA("eat");
	}

	public static void attackUp()
	{
		playDoubleA("attackUp");
	}

	public static void poison()
	{
		playDoubleA("poison");
	}

	public static void anger()
	{
		playDoubleA("anger");
	}

	public static void slow()
	{
		playDoubleA("slow");
	}

	public static void slowAll()
	{
		playDoubleA("slow");
	}

	public static void soraSlash()
	{
		playDoubleA("sora");
	}

	public static void doubleShot()
	{
		playDoubleA("doubleAttack");
	}

	public static void trippleShot()
	{
		playDoubleA("trippleAttack");
	}

	public static void darkShot()
	{
		playDoubleA("darkShot");
	}

	public static void steal()
	{
		playDoubleA("steal");
	}

	public static void haste()
	{
		playDoubleA("haste");
	}

	/**
	 * Taken from the m folder, unlike the attack sounds around it.
	 */
	public static void garbage()
	{
		playDoubleM("garbage");
	}

	public static void summon1()
	{
		playDoubleA("summon1");
	}

	public static void summon2()
	{
		playDoubleA("summon2");
	}

	public static void summon3()
	{
		playDoubleA("summon3");
	}

	public static void summon4()
	{
		playDoubleA("summon4");
	}

	public static void summon5()
	{
		playDoubleA("summon5");
	}

	public static void summon6()
	{
		playDoubleA("summon2");
	}

	public static void confuse()
	{
		playDoubleA("confuse");
	}

	public static void bloody()
	{
		playDoubleA("bloody");
	}

	public static void stone()
	{
		playDoubleA("stone");
	}

	public static void massConfuse()
	{
		playDoubleA("massConfuse");
	}

	public static void frenzy()
	{
		playDoubleA("frenzy");
	}
}
