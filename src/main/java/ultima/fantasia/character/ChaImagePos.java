/*
 * Draws a character's sprite and its status overlays for one frame, and moves flying characters up
 * and down around their original position. setObjectPosition is the per-frame entry point. Its
 * drawLast flag controls all rendering, while the bobbing update runs on every call. The bobbing
 * offset, direction and timer persist in fields between frames. The shield sprite is created
 * lazily, as are the slow and regen sprites, which are then stored on the character.
 */
package ultima.fantasia.character;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ChaImagePos
{
	/**
	 * Created on the first drawMagicShield call and reused after that, so its scale is fixed from
	 * the first sprite it was drawn over.
	 */
	SpriteNamed magicShield;

	private final float oscillation = 3f;
	/**
	 * Timer, current vertical offset and direction of the bobbing, carried from frame to frame.
	 */
	float timeAccumulated = 0f, movingValue = 0f;
	boolean goingUp = true;
	int i = 0;

	BaseCha character;


	public ChaImagePos(BaseCha o)
	{
		this.character = o;
		// Each instance starts at a random offset of about 0 to 3 with a random sign, so flyers
		// start out of step.
		movingValue = R.getRandomNumberBetween(0, 3000) / 1000f;

		if(R.chance100(50f))
			movingValue *= -1;
	}

	
	
	/**
	 * With drawLast false, only the flying position is updated; nothing is rendered.
	 */
	public void setObjectPosition(boolean drawLast)
	{
		SpriteNamed s = character.getSprite();
		
		if (drawLast)
		{
			s.render();
			
			if (character.isPoison() && drawLast)
				character.drawPoison();
			
			if (character.getConfusedCounter() > 0 && drawLast)
				character.drawConfused();
			
			if (character.getStonedCounter() > 0 && drawLast)
				character.drawStoned();
			
			if (character.isMagicShield())
				drawMagicShield(s);
			
			if(character instanceof Charac && S.SCREEN_TYPE == Cons.SCREEN_CAVE)
			{
				if(character.isArmorUp())
				{
					Position.center(character.getArmorUpImage(), s);
					character.getArmorUpImage().translateX(-40f);
					character.getArmorUpImage().render();
				}
				
				Position.center(character.getSkillChosenUsed().getSpriteNamed(), s);
				character.getSkillChosenUsed().render();
				character.getDefaultSkill().render();
				
				if(character.getEquipSkillA() != null)				
					character.getEquipSkillA().render();
				
				if(character.getEquipSkillB() != null)				
					character.getEquipSkillB().render();
			}
		}
		// flying characters bob up and down around their original position
		if (character.isFlying() && character.stonedCounter <= 0)
		{
			if(!character.isAttacking())
				s.setPosition(character.getOriginalX(), character.getOriginalY() + movingValue);
			
			timeAccumulated += Gdx.graphics.getDeltaTime();
			
			// The offset moves 0.1 per tick of just over 0.032 s. At 60 fps (about 0.0167 s per
			// frame), that is one step every second frame.
			if (timeAccumulated > 0.032f)
			{
				if (goingUp)
					movingValue += 0.1f;
				else
					movingValue -= 0.1f;
				
				timeAccumulated = 0f;
			}

			// The check uses the sprite's Y as placed this frame. With original Y 100, reaching
			// 103.1 turns it downward and 96.9 turns it upward. While attacking, the sprite is not
			// repositioned, but the offset keeps changing.
			if (character.getOriginalY() + oscillation < s.getY())
				goingUp = false;
			else if  (character.getOriginalY() - oscillation > s.getY())
				goingUp = true;
		}
		if (character instanceof Charac)
		{	
			Charac c = (Charac)character;

			if(S.GET_SCREEN_TYPE() == Cons.SCREEN_CAVE)
			{	
				c.getEquipSkillA();
				c.getEquipSkillB();
			}
			
			if(drawLast)
				c.getNameChaCurrent().drawH();
		}
		if (drawLast)
		{	
			
			// Haste and attack-up icons go into one row, placed just above the sprite's top-left
			// area.
			ArrayImage imgs = new ArrayImage(-30f);
			
			if(character.isSlow())
			{
				// The slow icon is built once per character, at 40% scale and 0.6 alpha. It is
				// then centred on the sprite and shifted 35 left each frame.
				if(character.getSlow() == null)
				{
					SpriteNamed s2 = SpriteM.createAt("slow");
					s2.scaleN(0.4f);
					s2.setAlpha(0.6f);
					
					character.setSlow(s2);
				}
				Position.center(character.getSlow(), character.getSprite());
				character.getSlow().translateX(-35f);
				character.getSlow().render();
			}
			if(character.isRegen())
			{
				if(character.getRegenSprite() == null)
				{
					SpriteNamed s2 = SpriteM.createAt("regen");
					
					s2.scaleN(0.7f);
					character.setRegenSprite(s2);
				}
				character.getRegenSprite().setAlpha(0.76f);
				// Pins the regen icon inside the sprite's top-right corner.
				character.getRegenSprite().setPosition(character.getSprite().getRightX() - character.getRegenSprite().getWidth(), character.getSprite().getTopY() - character.getRegenSprite().getHeight());
				character.getRegenSprite().render();
				
			}
			if(character.getHasted() != null)
			{
				imgs.add(character.getHasted());
			}
			if(character.isAttackUp())
			{
				imgs.add(character.getAttackUpImage());
			}
			imgs.setPosition(character.getSprite().getX() - 10f + 30f, character.getSprite().getTopY() - character.getAttackUpImage().getHeight() + 10f);
			imgs.render();
			
			if(character instanceof Monster && drawLast)
			{
				if(character.isArmorUp())
				{
					character.getArmorUpImage().setPosition(s.getRightX() - character.getArmorUpImage().getWidth() - 3f, s.getY() + 3);
					character.getArmorUpImage().render();
				}

				// The target marker appears only while the monster group still has monsters.
				if(character.isTarget() && !S.monsterBorder.getMonsterGroup().getMonsters().isEmpty())
				{
					Position.center(character.getTargetted(), character.getSprite());
					character.getTargetted().render();
				}
			}
		}
	}

	public void drawMagicShield(SpriteNamed s)
	{
		if (magicShield == null)
		{
			magicShield = SpriteM.createAt("mShield");
			magicShield.setAlpha(0.45f);
			
			// Esper and giant sprites get a slightly larger shield.
			if (s.getName().equals(Cons.ESPER) || s.getName().equals(Cons.GIANT))
				magicShield.scaleN(0.8f);
			else
				magicShield.scaleN(0.75f);
		}
		
		Position.center(magicShield, s);
		
		// Esper sprites get an extra 7 upward offset.
		if (s.getName().equals(Cons.ESPER))
		{
			magicShield.translateY(-7f);
			magicShield.translateX(-4f);
		}
		else
			magicShield.translateX(-4f);
		
		magicShield.render();
	}
}
