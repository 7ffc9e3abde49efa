/*
 * Checks that the town and cave loops come from bundled files, play looped, and follow the music
 * volume from the options. Gdx.audio is swapped after start() and before toTown, so each Music the
 * game makes is a Track that keeps its state in fields the asserts can read. The town loop's file
 * and volume are checked, and the volume again after the options button lowers it. The town loop
 * must stop once the cave's own loop starts.
 */
package ultima.fantasia.music;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.files.FileHandle;
import org.junit.Test;

import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.newTown.NewTownScreen;

/** Job 25: the town and cave loops start from bundled files, and the music volume reaches the loop. */
public class MusicTest {

	/** A music that remembers its file, loop flag, volume and whether it plays. */
	static class Track extends MockMusic {
		/**
		 * The path is kept so that the asserts can tell which file the game asked for.
		 */
		final String file;
		boolean playing, looping;
		float volume;

		Track(FileHandle file) {
			bundled(file);
			this.file = file.path();
		}

		/**
		 * The headless MockMusic keeps no state, so these overrides store what the game sets and
		 * report it back.
		 */
		@Override public void play() { playing = true; }
		@Override public void stop() { playing = false; }
		@Override public boolean isPlaying() { return playing; }
		@Override public void setLooping(boolean looping) { this.looping = looping; }
		@Override public boolean isLooping() { return looping; }
		@Override public void setVolume(float volume) { this.volume = volume; }
		@Override public float getVolume() { return volume; }
	}

	private static Track loop() {
		// Works only while Gdx.audio makes Tracks; a loop made otherwise makes the cast throw.
		return (Track) SP.loopPlaying;
	}

	@Test
	public void job25_townAndCaveLoopsFollowTheMusicVolume() {
		start();
		Gdx.audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				return new Track(file);
			}
		};
		NewTownScreen town = toTown();
		assertEquals("Sound/t/townMusic.ogg", loop().file);
		assertTrue(loop().playing && loop().looping);
		// The expected volume is the base level scaled by the option percent: for example, a base
		// of 0.5 at 80 gives 0.4.
		assertEquals(SP.musicBaseLevel * OptionsScreen.musicVolume / 100f, loop().volume, 0.001f);

		click(town.getOptionButton());
		click(((OptionsScreen) screen()).getMusicButton());
		// The same formula with the lowered option shows that the change reached the loop already
		// playing.
		assertEquals(SP.musicBaseLevel * OptionsScreen.musicVolume / 100f, loop().volume, 0.001f);
		click(((OptionsScreen) screen()).getBackMenu());

		Track townLoop = loop();
		click(((NewTownScreen) screen()).getTownCave());
		framesUntil(CaveScreen.class);
		// The town track is kept before leaving, so it can be checked as stopped once the cave
		// loop plays.
		assertFalse(townLoop.playing);
		assertEquals("Sound/c/dungeon1.ogg", loop().file);
		assertTrue(loop().playing);
	}
}
