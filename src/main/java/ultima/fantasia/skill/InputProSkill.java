/*
 * Handles input on a character's skill screen: the close button and arrows switch screens, a
 * tapped skill shows its description, and a tapped slot A or B shows and picks up its skill. A
 * press can start a drag, held in dragSkill, dragSprite and one of two source flags. touchDragged
 * moves the copy under the pointer, and touchUp equips, swaps or unequips by where it lands and
 * then clears the drag. Equipping updates both the character and the SlotSkills view so the two
 * stay in step.
 */
package ultima.fantasia.skill;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.character.Charac;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.status.StatusScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProSkill extends InputPro {
    
    private Charac c;
    private SpriteNamed closeButton;
    
    private SpriteNamed leftArrow;
    private SpriteNamed rightArrow;
    private SpriteNamed botArrow = null;
    private SpriteNamed topArrow;
    private Skill dragSkill;
    private SpriteNamed dragSprite;
    /**
     * Drag source flags, set only by skillCollision and reset by every touchUp.
     */
    private boolean dragFromInventory=false;
    private boolean dragFromEquiped=false;
    private SlotSkills slotSkills;
    private DescriptionSkill descriptionSkill;
    public InputProSkill(AbstractGameScreen previousScreen, Charac c,
            SpriteNamed leftArrow, SpriteNamed rightArrow, SpriteNamed botArrow, SpriteNamed topArrow,
            SpriteNamed closeButton,
            SkillsHolder skillHolder,
            SlotSkills slotSkills,
            DescriptionSkill descriptionSkill){
        super(previousScreen);
        this.c = c;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.botArrow = botArrow;
        this.topArrow = topArrow;

        this.closeButton = closeButton;
        this.slotSkills=slotSkills;
        this.descriptionSkill=descriptionSkill;
       
       
    }

    //collision
    @Override
    public void checkCollisions() {
        c.calculateModAtributes();
        
        if(collision(closeButton)){
            SP.click1();
            S.SET_SCREEN(previousScreen,true);
        }else if (collision(leftArrow)) {
            SP.click1();
            // previousScreen is passed on unchanged, so close returns to the screen the first
            // skill screen came from.
            S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c.getLeftCha()),true);
        } else if (collision(rightArrow)) {
            SP.click1();
            S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c.getRightCha()),true);
        } else if(collision(botArrow)){
            SP.click1();
            S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, c),true);
        } else if ( collision(topArrow)) {
                SP.click1();
                S.SET_SCREEN(new StatusScreen(previousScreen,Cons.SCREEN_STATUS,c),true);
        }  else if (this.skillCollision()) {
            SP.click1Weak();
        }
    }
    
    private boolean skillCollision() {
        //skills
         for (Skill skill : c.getAllSkills().getPossibleSkills()) {
            SpriteNamed skillSprite = skill.getSpriteNamed();
            if (collision(skillSprite)) {
                if(skill.isAvailible(c.getLevelManager().findLevel()))
                {
                descriptionSkill.show(skill,c);
                if(skill.isActiveSkill())
                {
                   dragSkill=skill;
                   dragSprite=new SpriteNamed(skillSprite);
                   dragSprite.setAlpha(0.8f);
                   this.dragFromInventory=true;
                    
                }
                 return true;
                }else{
                 descriptionSkill.show(skill,c);
                 return true; 
                }
                
            }
        }
         // The basic attack slot only shows its panel and cannot be dragged.
         if(this.collision(slotSkills.getBasicBackground()))
         {
             descriptionSkill.showBasic(c,c.getAllSkills().getSkillA0());
             return true;
         }
            
      else  if(this.collision(slotSkills.getSkillA_background()))
       {
           
        if(slotSkills.getSkillA()!=null)
        {  
            // A fresh Skill is built from the slot's id, so the drag never holds the slot's own
            // instance; an empty slot falls through to return false.
            dragSkill=Skill.createSkill(slotSkills.getSkillA().getId());
            dragSprite=SpriteNamed.makeCopy(dragSkill.getSpriteNamed());
            dragSprite.setAlpha(0.7f);
            dragSprite.scaleN(0.9f);
            dragSprite.setPosition(slotSkills.getSkillA_background());
            this.dragFromEquiped=true;
            SP.click1Weak();
            descriptionSkill.show(c.getAllSkills().getActiveSkills().get(slotSkills.getSkillA().getId()),c);
             return true;
        }
       }
      else if(this.collision(slotSkills.getSkillB_background()))
       {
           
        if(slotSkills.getSkillB()!=null)
        {  
            dragSkill=Skill.createSkill(slotSkills.getSkillB().getId());
            dragSprite=SpriteNamed.makeCopy(dragSkill.getSpriteNamed());
            dragSprite.setAlpha(0.7f);
            dragSprite.scaleN(0.9f);
            dragSprite.setPosition(slotSkills.getSkillB_background());
            this.dragFromEquiped=true;
            SP.click1Weak();
            descriptionSkill.show(c.getAllSkills().getActiveSkills().get(slotSkills.getSkillB().getId()),c);
              return true;
        }
       } 
        
        return false;
       
    }

   
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Converts the release point first so the slot tests below see where the pointer was let
        // go.
        screenToWorldCoor(screenX, screenY);
        
        if(this.dragFromInventory)
        {
            if(this.collision(slotSkills.getSkillA_background()))
            {
               this.equipSkillA(dragSkill);
            }else if(this.collision(slotSkills.getSkillB_background()))
            {
               this.equipSkillB(dragSkill);
            }
        }else if(this.dragFromEquiped && dragSprite != null)
        {
           //drag from equiped
            
            if(slotSkills.getSkillA()!=null && dragSprite.getName().equals(slotSkills.getSkillA().getSpriteNamed().getName()))
            {
               if(!this.collision(slotSkills.getSkillA_background()))
               {   
                  // Releasing off the source slot unequips it. On slot B, equipSkillB returns B's
                  // old skill and that goes into A: X dragged from A onto B holding Y leaves A=Y,
                  // B=X; if B was empty, equipSkillA(null) does nothing and X just moves.
                  this.removeSkillA();
                  //dropped on B: swap the skills
                  if(this.collision(slotSkills.getSkillB_background()))
                  {
                    this.equipSkillA(this.equipSkillB(dragSkill));
                  }
                  
               }
            }else if(slotSkills.getSkillB()!=null && dragSprite.getName().equals(slotSkills.getSkillB().getSpriteNamed().getName()))
            {
               if(!this.collision(slotSkills.getSkillB_background()))
               {   
                  this.removeSkillB();
                  if(this.collision(slotSkills.getSkillA_background()))
                  {
                      //dropped on A: swap the skills
                    this.equipSkillB(this.equipSkillA(dragSkill));
                    
                  }
               }
            }
        }
        // Every release clears the drag, so an inventory drag dropped off both slots does nothing.
        this.dragFromInventory=false;
        this.dragFromEquiped=false;
        this.dragSprite=null;
        dragSkill=null;
        return true;
    }
    
    /**
     * Stores two separate instances from createSkill, one in the character and one in the view,
     * and returns the slot's previous skill for swapping; a null argument changes nothing and
     * returns null.
     */
    private Skill equipSkillA(Skill skills) {
        Skill original = null;
         if(skills!=null){
            original = slotSkills.getSkillA();
            SP.equipSkill();
            //charac update
            c.setEquipSkillA(Skill.createSkill(skills.getId()));
            //skillholder update
            slotSkills.setSkillA(Skill.createSkill(skills.getId()));
         }
        return original;
    }
    
    private Skill equipSkillB(Skill skills) {
        Skill original = null;
         if(skills!=null){
            original = slotSkills.getSkillB();
            SP.equipSkill();
            //charac update
            c.setEquipSkillB(Skill.createSkill(skills.getId()));
            //skillholder update
            slotSkills.setSkillB(Skill.createSkill(skills.getId()));
         }
        return original;
    }

    /**
     * Clears slot A in both the character and the view and returns what was there, which may be
     * null.
     */
    private Skill removeSkillA() {
        Skill original = null;

        //update
        original = slotSkills.getSkillA();
        SP.equipSkill();

        //charac update
        c.setEquipSkillA(null);
        //skillholder update
        slotSkills.setSkillA(null);

        return original;
    }
    
     private Skill removeSkillB() {
        Skill original = null;

        //update
        original = slotSkills.getSkillB();
        SP.equipSkill();

        //charac update
        c.setEquipSkillB(null);
        //skillholder update
        slotSkills.setSkillB(null);

        return original;
    }
    

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenToWorldCoor(screenX, screenY);
        if(dragFromInventory ||dragFromEquiped )
        {
            // Centres the copy on the pointer position converted just above.
            dragSprite.setPosition(xPos-dragSprite.getWidth()/2,yPos-dragSprite.getHeight()/2);
        }

        return true;
    }
   

    /**
     * Null whenever no drag is in progress, since touchUp clears it.
     */
    public Sprite getDragSprite() {
        return dragSprite;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Each key is tested separately and no keycode matches two tests; every key is reported as
        // handled, even ones that do nothing.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.A) {
            S.SET_SCREEN(previousScreen,true);
        }
         if (keycode == Input.Keys.DOWN) {
            S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, c),true);
        }
         if (keycode == Input.Keys.UP) {
            S.SET_SCREEN(new StatusScreen(previousScreen,Cons.SCREEN_STATUS,c),true);
        }
        if (keycode == Input.Keys.RIGHT) {
            S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c.getRightCha()),true);
        }
         if (keycode == Input.Keys.LEFT) {
            S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c.getLeftCha()),true);
        }
      
       return true;
    }
}
