/*
 * Builds and draws a description panel for one skill on a fixed background. A show method lays out
 * the skill's icon, name and description sprites, and render draws whatever was laid out last.
 * show handles a chosen skill and, for active skills only, adds a mana cost row, an experience bar
 * and a level label. showBasic handles the basic attack with fixed texts and none of these. Both
 * size text through findCorrectSizeDialogue and place it relative to the background made by the
 * constructor, so the constructor must run first.
 */
package ultima.fantasia.skill;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.D;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class DescriptionSkill {

    SpriteNamed whiteBackground=null;
     SpriteNamed colorBackground=null;
    /**
     * Static, so every instance shares one panel background and each constructor call replaces it;
     * colorChosen is shared the same way.
     */
    private static SpriteNamed descriptionBackground;
    private SpriteNamed iconSkillSprite = null;
    private SpriteNamed mana  = null;
    private SpriteNamed skillName =  null;
    private SpriteNamed skillDescription =  null;
    private static Color colorChosen;

    /**
     * Pixel size of the experience bar; the width and height parameters of findCorrectSizeDialogue
     * shadow these fields and mean a text box instead.
     */
    private float width, height;
    private float startX_BAR, startY_BAR;

    ArrayImage lvlLabel;

    NumberSmall manaCost;

    private Skill skillClicked;

    public DescriptionSkill(float x, float y) {
        descriptionBackground = SpriteM.createAt("itemDescriptionE", x, y);
        descriptionBackground.setAlpha(0.3f);
        width = 135;
        height = 18;

        // The bar starts 150 pixels left of the background's right edge and is 135 wide, so it
        // ends 15 pixels short of that edge; it sits 20 pixels above the background's Y.
        startX_BAR = descriptionBackground.getRightX() - 150;
        startY_BAR = descriptionBackground.getY() + 20;
    }

    //render
    public void render() {

        //render background image
       
         if(whiteBackground!=null){
         whiteBackground.setAlpha(0.2f);
         
         whiteBackground.render();
         }
          if(colorBackground!=null){
              colorBackground.render();
              colorBackground.setAlpha(0.3f);
          }

        descriptionBackground.setAlpha(0.3f);
        descriptionBackground.render();
        //render skill icon
        if(iconSkillSprite!=null)iconSkillSprite.render();

        //render skill information
        if (skillName != null) {
            skillName.drawH();
            skillDescription.drawH();
            // mana is non-null only after show with an active skill, so the cost row, the bar and
            // the level label all depend on it.
            if (mana != null) {
                mana.render();
                manaCost.render();
            }
              // The HUD pass is closed so the bar can use shape rendering, and it is reopened at
              // the end of this block; render therefore expects the HUD pass to be open when
              // called and leaves it open.
              S.END_HUD();
            if (mana != null && skillClicked!= null) {
                
                long point = skillClicked.getLevelManager().findExpAccumulated();
                long needed = skillClicked.getLevelManager().findExpRequire();

                S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.white(1.0f), 0.6f);
                S.SHAPE_RENDER.rect(startX_BAR, startY_BAR, width, height);
                S.END_SHAPE_RENDER();

                S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, colorChosen, 0.6f);
                // The fill width is accumulated over required experience: 30 of 120 fills 0.25 *
                // 135 = 33.75 pixels. The division is in float, so a needed of 0 yields infinity
                // or NaN, not an exception.
                S.SHAPE_RENDER.rect(startX_BAR, startY_BAR, width * (point * 1.0f / needed), height);
                S.END_SHAPE_RENDER();

                S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, colorChosen, 1.0f);
                D.lineThick(startX_BAR, startY_BAR, width, height, 2);
                S.END_SHAPE_RENDER();
            }
            
            S.BEGIN_HUD();
            if (mana != null) {
                lvlLabel.render();
            }

        }

    }

    /**
     * mana is cleared so render skips the cost, bar and level, and colorBackground is cleared so
     * no tint layer is drawn. The name box is 160 wide by 34 or 36 depending on language.
     */
    public void showBasic(Charac skillExp, Skill skill) {
        mana=null;
        this.colorBackground=null;
        whiteBackground = SpriteM.createAt("whiteBackground", descriptionBackground.getX(), descriptionBackground.getY());
         int sizeOfFont;
        if (OptionsScreen.language == SpriteM.KOREAN || OptionsScreen.language == SpriteM.JAPANESE)
        {
            sizeOfFont = 34;
        } else
        {
            sizeOfFont = 36;
        }

        iconSkillSprite = new SpriteNamed(skill.getSpriteNamed());
        iconSkillSprite.scaleN(0.8f);

        skillName = SpriteM.createAt("baseAttackName");
        findCorrectSizeDialogue(skillName, 160, sizeOfFont);

        // Half the width left after icon, 10-pixel gap and name, which centres the pair: with a
        // 300 background, 60 icon and 130 name, (300 - 60 - 10 - 130) / 2 = 50.
        float damageSpace = (descriptionBackground.getWidth() - iconSkillSprite.getWidth() - 10 - skillName.getWidth()) / 2;
        iconSkillSprite.setPosition(descriptionBackground.getX() + damageSpace, (descriptionBackground.getTopY() - iconSkillSprite.getHeight()) - 20);
        Position.center(skillName, iconSkillSprite);
        skillName.setPositionX(iconSkillSprite.getRightX() + 10);

        skillDescription = SpriteM.createAt("baseAttackDes");
        findCorrectSizeDialogue(skillDescription, 255, 40);

        Position.center(skillDescription, descriptionBackground);
        skillDescription.setY(iconSkillSprite.getY() - skillDescription.getHeight() - 25);

        skillName.setColor(C.rgb(0, 0, 0, 0.75f));
        skillDescription.setColor(C.rgb(0, 0, 0, 0.75f));
    }

    /**
     * Records the skill as skillClicked for the bar and loads sprites named after the skill's
     * sprite plus Name and Des, so each skill needs both. Name, description, tint and level take
     * the skill's color.
     */
    public void show(Skill skill, Charac skillExp) {
        mana=null;
        this.whiteBackground=SpriteM.createAt("whiteBackground", descriptionBackground.getX(), descriptionBackground.getY());
        this.colorBackground=SpriteM.createAt("whiteBackground", descriptionBackground.getX(), descriptionBackground.getY());
        boolean haveMana = false;

        skillClicked = skill;

        iconSkillSprite = new SpriteNamed(skillClicked.getSpriteNamed());
        iconSkillSprite.scaleN(0.8f);

        skillName = SpriteM.createAt(skill.getSpriteNamed().getName()+"Name");
        colorChosen = skill.getColor();

        colorBackground.setColor(colorChosen);

       
        if (skillClicked.isActiveSkill()) {
            mana = SpriteM.createAt("mana");
            haveMana = true;
            mana.scaleN(0.7f);
            mana.setColor(C.rgb(0, 0, 0, 0.75f));
            mana.setPosition(descriptionBackground.getX() + 10, descriptionBackground.getY() + 15);
            manaCost = new NumberSmall(skillClicked.getManaNeeded(), 0.75f, C.rgb(0, 0, 0, 0.75f));
            Position.center(manaCost, mana);
            manaCost.setPosition(mana.getRightX() + 5, manaCost.getY());
        }
        int sizeOfFont;
        if (OptionsScreen.language == SpriteM.KOREAN || OptionsScreen.language == SpriteM.JAPANESE)
        {
            sizeOfFont = 21;
        } else
        {
            sizeOfFont = 23;
        }
        findCorrectSizeDialogue(skillName, 160, sizeOfFont);

        float damageSpace = (descriptionBackground.getWidth() - iconSkillSprite.getWidth() - 10 - skillName.getWidth()) / 2;
        // With a mana row the icon sits 8 rather than 20 below the top, and the description gets a
        // 245 by 36 box and a 10 rather than 25 pixel gap, which keeps the text block higher.
        if (haveMana) {
            iconSkillSprite.setPosition(descriptionBackground.getX() + damageSpace, (descriptionBackground.getTopY() - iconSkillSprite.getHeight()) - 8);
            
            Position.center(skillName, iconSkillSprite);
            skillName.setPositionX(iconSkillSprite.getRightX() + 10);
            skillDescription = SpriteM.createAt(skill.getSpriteNamed().getName() + "Des");
            findCorrectSizeDialogue(skillDescription, 245, 36);
            Position.center(skillDescription, descriptionBackground);
            skillDescription.setY(iconSkillSprite.getY() - skillDescription.getHeight() - 10);
        } else {
            iconSkillSprite.setPosition(descriptionBackground.getX() + damageSpace, (descriptionBackground.getTopY() - iconSkillSprite.getHeight()) - 20);
           
            Position.center(skillName, iconSkillSprite);
            skillName.setPositionX(iconSkillSprite.getRightX() + 10);

            skillDescription = SpriteM.createAt(skill.getSpriteNamed().getName() + "Des");
            findCorrectSizeDialogue(skillDescription, 255, 40);

            Position.center(skillDescription, descriptionBackground);
            skillDescription.setY(iconSkillSprite.getY() - skillDescription.getHeight() - 25);
        }

        // Built for every skill, but render draws it only when mana is set; it is placed 30 and 1
        // pixels in from the bar's corner.
        lvlLabel = new ArrayImage(3);
        SpriteNamed level = SpriteM.createAt("level");
        level.scaleN(0.4f);
        level.setColor(colorChosen);
        NumberSmall lvl = new NumberSmall(skillClicked.getLevelManager().findLevel(), 0.6f, colorChosen);
        lvlLabel.add(level);
        lvlLabel.add(lvl);
        lvlLabel.setPosition(startX_BAR + 30, startY_BAR + 1);

        skillName.setColor(colorChosen);
        skillDescription.setColor(colorChosen);

    }

    /**
     * Fits a text sprite into a width by height box, then caps the scale at 0.8. The width fit
     * comes first and the height test uses it: 400 by 50 into 160 by 21 gives 160/400 = 0.4,
     * height 20 fits, so 0.4; 100 by 20 into 160 by 36 keeps 1.0 and is capped to 0.8.
     */
    public void findCorrectSizeDialogue(SpriteNamed dialogue, float width, float height) {
        float dialogW = dialogue.getWidth();
        float dialogH = dialogue.getHeight();
        float scale = 1.0f;

        if (dialogW > width) {
            scale = width / dialogW;
        }
        if (dialogH * scale > height) {
            scale = height / dialogH;

        }
        //scale down a bit
        if (scale > 0.8f) {
            scale = 0.8f;
        }

        dialogue.scaleN(scale);
    }

}
