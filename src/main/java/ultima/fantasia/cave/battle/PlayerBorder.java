/*
 * Places up to three team characters in a border sprite whose position depends on the screen that
 * built it, links them in a left/right ring and forwards drawing calls to each of them. Any slot
 * may be null, and each method skips empty ones. Character HUD pieces use fixed x offsets of 25,
 * 150 and 275 from the border's left edge. The screen id lives in a static field, so the last
 * PlayerBorder built decides the lift that setCharactersPositions uses in every instance.
 */
package ultima.fantasia.cave.battle;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.HashSet;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.potion.PotionScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class PlayerBorder {

	private SpriteNamed playerBorderSprite = null;

	private Charac cha1 = null;
	private Charac cha2 = null;
	private Charac cha3 = null;

	private static int screen;

	public PlayerBorder(Charac cha1, Charac cha2, Charac cha3, float scale,
			float startY, int screen) {
		// screen must be set before setCharactersPositions runs at the end of this constructor,
		// since that method reads it. scale is applied as the sprite's alpha.
		PlayerBorder.screen = screen;

		playerBorderSprite = SpriteM.createAt("playerBorder");
		playerBorderSprite.setAlpha(scale);

		if (Cons.SCREEN_CREATE == screen) {
			// Here startY is subtracted from the screen width. space is clamped to at least 20, so
			// a leftover of 30 gives 15, which is raised to 20. Screen ids not listed leave the
			// sprite where SpriteM placed it.
			float space = (Cons.SIZE_X - startY - playerBorderSprite.getWidth()) / 2;
			if (space < 20)
				space = 20;
			playerBorderSprite.setPosition(
					Cons.SIZE_X - playerBorderSprite.getWidth() - (space),
					Cons.MIDDLE_Y - (playerBorderSprite.getHeightHalf()) - 20);
		} else if (Cons.SCREEN_CAVE == screen) {
			playerBorderSprite.setPosition(
					Cons.SIZE_X - playerBorderSprite.getWidth(), 0);
		} else if (Cons.SCREEN_POTION == screen) {
			Position.center(playerBorderSprite, PotionScreen.getBackground());
			playerBorderSprite.setPosition(playerBorderSprite.getX(), 23);
		} else if (Cons.SCREEN_CHANGE_TEAM == screen) {
			playerBorderSprite.setPosition(60,
					Cons.SIZE_Y - playerBorderSprite.getHeight());
		}
		this.cha1 = cha1;
		this.cha2 = cha2;
		this.cha3 = cha3;
		setChaRightLeft(cha1, cha2, cha3);
		setCharactersPositions();
	}

	public PlayerBorder(Charac cha1, Charac cha2, Charac cha3, float scale,
			int screen) {
		PlayerBorder.screen = screen;

		playerBorderSprite = SpriteM.createAt("backUpBorder");
		playerBorderSprite.setAlpha(scale);

		// Only the change-team screen positions this backup border.
		if (Cons.SCREEN_CHANGE_TEAM == screen) {
			playerBorderSprite.setPosition(60, 0);
		}
		this.cha1 = cha1;
		this.cha2 = cha2;
		this.cha3 = cha3;
		setChaRightLeft(cha1, cha2, cha3);
		setCharactersPositions();
	}

	/**
	 * This sets all the left and right of characters so they don't try to nav
	 * to them self if they don't have a cha2 or cha3. Has all combinations can
	 * be null.
	 */

	public static void setChaRightLeft(Charac cha1, Charac cha2, Charac cha3) {
		// Right runs cha1 to cha2 to cha3 and back to cha1, and left runs the other way, skipping
		// empty slots. With only cha1 and cha3, each has the other as both neighbours; a lone
		// character points to itself.
		if (cha1 != null) {
			Charac right;
			if (cha2 != null) {
				right = cha2;
			} else {
				if (cha3 != null) {
					right = cha3;
				} else {
					right = cha1;
				}
			}
			Charac left;
			if (cha3 != null) {
				left = cha3;
			} else if (cha2 != null) {
				left = cha2;
			} else {
				left = cha1;
			}
			cha1.setLeftCha(left);
			cha1.setRightCha(right);
			cha1.setNameSprite();
		}

		if (cha2 != null) {
			Charac right;
			if (cha3 != null) {
				right = cha3;
			} else if (cha1 != null) {
				right = cha1;
			} else {
				right = cha2;
			}
			Charac left;
			if (cha1 != null) {
				left = cha1;
			} else if (cha3 != null) {
				left = cha3;
			} else {
				left = cha2;
			}
			cha2.setLeftCha(left);
			cha2.setRightCha(right);
			cha2.setNameSprite();
		}

		if (cha3 != null) {
			Charac left;
			if (cha2 != null) {
				left = cha2;
			} else if (cha1 != null) {
				left = cha1;
			} else {
				left = cha3;
			}
			Charac right;
			if (cha1 != null) {
				right = cha1;
			} else if (cha2 != null) {
				right = cha2;
			} else {
				right = cha3;
			}
			cha3.setLeftCha(left);
			cha3.setRightCha(right);
			cha3.setNameSprite();
		}
	}

	public static int getScreen() {
		return screen;
	}

	/**
	 * Puts characters in correct positions.
	 */

	public void setCharactersPositions() {
		float lift_Y = 0;
		float lift_Z = 0;

		// Other screens keep both lifts at 0.
		if (screen == Cons.SCREEN_CAVE || screen == Cons.SCREEN_POTION) {
			lift_Y = 30;
			lift_Z = 12;
		} else if (screen == Cons.SCREEN_CREATE) {
			lift_Y = -10;
			lift_Z = 15;
		}

		// Each character is centered in its third of the border, then nudged by +10, 0 or -10. A
		// border 900 wide gives w 300, so a sprite 100 wide sits at border x + 100 + 10 for cha1.
		// The y term centers a band 140 tall within the border height.
		float w = playerBorderSprite.getWidth() / 3;
		if (cha1 != null) {
			float x = playerBorderSprite.getX() + (0 * w)
					+ ((w - cha1.getSprite().getWidth()) / 2);
			cha1.initPosition(x + 10,
					playerBorderSprite.getY()
							+ lift_Y
							+ ((playerBorderSprite.getHeight() - 140) / 2),
					lift_Z, playerBorderSprite.getX() + 25);
		}
		if (cha2 != null) {
			float x = playerBorderSprite.getX() + (1 * w)
					+ ((w - cha2.getSprite().getWidth()) / 2);
			cha2.initPosition(x,
					playerBorderSprite.getY()
							+ lift_Y
							+ ((playerBorderSprite.getHeight() - 140) / 2),
					lift_Z, playerBorderSprite.getX() + 150);
		}
		if (cha3 != null) {
			float x = playerBorderSprite.getX() + (2 * w)
					+ ((w - cha3.getSprite().getWidth()) / 2);
			cha3.initPosition(x - 10,
					playerBorderSprite.getY()
							+ lift_Y
							+ ((playerBorderSprite.getHeight() - 140) / 2),
					lift_Z, playerBorderSprite.getX() + 275);
		}
	}

	public void renderBorder() {
		playerBorderSprite.drawH();
	}

	/**
	 * Renders the character sprites in the border.
	 */

	public void renderCharacters() {
		if (cha1 != null) {
			cha1.render();
		}
		if (cha2 != null) {
			cha2.render();
		}
		if (cha3 != null) {
			cha3.render();
		}
	}

	public void renderCharactersWithLevel() {
		if (cha1 != null) {
			cha1.render();
			cha1.renderLevel();
		}
		if (cha2 != null) {
			cha2.render();
			cha2.renderLevel();
		}
		if (cha3 != null) {
			cha3.render();
			cha3.renderLevel();
		}
	}

	/**
	 * Sets up the level image of each character in the border.
	 */

	public void initImageLevel() {
		if (cha1 != null) {
			cha1.initImageLevel();
		}
		if (cha2 != null) {
			cha2.initImageLevel();
		}
		if (cha3 != null) {
			cha3.initImageLevel();
		}
	}

	/**
	 * Fills in any shapes , circles or triangles for hp.
	 */

	public void drawShapeFilled() {
		// begin and end wrap the calls on the shared S.SHAPE_RENDER. libGDX's ShapeRenderer
		// rejects a begin while another batch is open, so this and drawShapeLine must not run
		// inside one.
		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Filled);

		if (cha1 != null) {
			cha1.drawShapeFilled(playerBorderSprite.getX() + 25);
		}
		if (cha2 != null) {
			cha2.drawShapeFilled(playerBorderSprite.getX() + 150);
		}
		if (cha3 != null) {
			cha3.drawShapeFilled(playerBorderSprite.getX() + 275);
		}

		S.SHAPE_RENDER.end();
	}

	/**
	 * Draws the lines for the boxes in background.
	 */

	public void drawShapeLine() {
		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Line);

		if (cha1 != null) {
			cha1.drawShapeLine(S.SHAPE_RENDER,
					playerBorderSprite.getX() + 25);
		}
		if (cha2 != null) {
			cha2.drawShapeLine(S.SHAPE_RENDER,
					playerBorderSprite.getX() + 150);
		}
		if (cha3 != null) {
			cha3.drawShapeLine(S.SHAPE_RENDER,
					playerBorderSprite.getX() + 275);
		}

		S.SHAPE_RENDER.end();
	}

	/**
	 * Draws the hp and magic bars.
	 */

	public void drawHp() {
		if (cha1 != null) {
			cha1.drawHpAndMagic(playerBorderSprite.getX() + 25);
		}
		if (cha2 != null) {
			cha2.drawHpAndMagic(playerBorderSprite.getX() + 150);
		}
		if (cha3 != null) {
			cha3.drawHpAndMagic(playerBorderSprite.getX() + 275);
		}
	}

	public Charac getCha1() {
		return cha1;
	}

	/**
	 * Returns null when all three slots are empty.
	 */
	public Charac getFirstChaNotNull() {
		if (cha1 != null) {
			return cha1;
		} else if (cha2 != null) {
			return cha2;
		} else if (cha3 != null) {
			return cha3;
		}
		return null;
	}

	/**
	 * Only replaces the slot; neighbour links and positions are not recomputed here.
	 */
	public void setCha1(Charac cha1) {
		this.cha1 = cha1;
	}

	public Charac getCha2() {
		return cha2;
	}

	public void setCha2(Charac cha2) {
		this.cha2 = cha2;
	}

	public Charac getCha3() {
		return cha3;
	}

	public void setCha3(Charac cha3) {
		this.cha3 = cha3;
	}

	public HashSet<Charac> getChaPlayers() {
		// An empty slot adds null, which a HashSet keeps only once, and a character placed in two
		// slots appears once. The set may therefore hold fewer than three entries and may contain
		// null.
		HashSet<Charac> chars = new HashSet<Charac>();
		chars.add(cha1);
		chars.add(cha2);
		chars.add(cha3);
		return chars;
	}

	public SpriteNamed getPlayerBorderSprite() {
		return playerBorderSprite;
	}
}
