/*
 * A store card drawn over a scaled background sprite, with a buy button placed 80 below the card's
 * centre. Each constructor fills a different set of fields. The first makes a ruby-pack card whose
 * chest size, price and ruby icon height depend on an id from "price1" to "price4". The second
 * makes an item-set card showing one item picture. The third makes a warrior card with three
 * character pictures of a species and its name. Render draws only the parts that are set: the
 * characters and name when nameOfClass exists, the item picture when itemExtra exists, and the
 * price when rubyCost exists. The buy button is drawn whenever it is not null.
 */
package ultima.fantasia.buystore;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class CardBuyWarrior {

  String speciesName;
  SpriteNamed nameOfClass;

  //buttons
  ButtonS buy;
  SpriteNamed back;
  SpriteNamed cha1;
  SpriteNamed cha2;
  SpriteNamed cha3;
  SpriteNamed itemExtra;
  SpriteNamed rubyCost;
  private NumberSmall moneyCost;

  /**
   * For example, "price3" gives a chest scaled to 0.6, a price of 50 and a ruby icon at 75% of the
   * card's height. Higher ids get a bigger chest, a higher price and a higher icon.
   */
  public CardBuyWarrior(String buyId, float x, float y, String backId, boolean num){
    buy = new ButtonS(buyId);
    back = SpriteM.createAt(backId);
    back.scaleN(.9f);
    back.setX(x);
    back.setY(y);

    //prices
    rubyCost = SpriteM.createAt("ruby");
    rubyCost.scaleN(.4f);

    if(buyId.equalsIgnoreCase("price1")) {
      itemExtra = SpriteM.createAt("rubyChest");
      itemExtra.scaleN(.4f);
      Position.center(itemExtra,back);
      // The chest sits 65 above the card's bottom edge whatever its scale.
      itemExtra.setPositionY(this.getBack().getY()+65);
      moneyCost = new NumberSmall(10L,.8f,C.rgb(0,0,0,.9f));
      rubyCost.setPosition(back.getX()+(back.getWidth()/2)-30,back.getY()+(back.getHeight()*.65f));
    }else if(buyId.equalsIgnoreCase("price2")) {
      itemExtra = SpriteM.createAt("rubyChest");
      itemExtra.scaleN(.5f);
      Position.center(itemExtra,back);
      itemExtra.setPositionY(this.getBack().getY()+65);
      moneyCost = new NumberSmall(20L,.8f,C.rgb(0,0,0,.9f));
      rubyCost.setPosition(back.getX()+(back.getWidth()/2)-30,back.getY()+(back.getHeight()*.7f));
    }else if(buyId.equalsIgnoreCase("price3")) {
      itemExtra = SpriteM.createAt("rubyChest");
      itemExtra.scaleN(.6f);
      Position.center(itemExtra, back);
      itemExtra.setPositionY(this.getBack().getY()+65);
      moneyCost = new NumberSmall(50L,.8f,C.rgb(0,0,0,.9f));
      rubyCost.setPosition(back.getX()+(back.getWidth()/2)-30,back.getY()+(back.getHeight()*.75f));
    }else if(buyId.equalsIgnoreCase("price4")) {
      itemExtra = SpriteM.createAt("rubyChest");
      itemExtra.scaleN(.7f);
      Position.center(itemExtra, back);
      itemExtra.setPositionY(this.getBack().getY()+65);
      moneyCost = new NumberSmall(100L,.8f,C.rgb(0,0,0,.9f));
      rubyCost.setPosition(back.getX()+(back.getWidth()/2)-30,back.getY()+(back.getHeight()*.82f));
    }
    // The price number is centred on the ruby icon vertically, then moved to start 6 to the right
    // of it.
    Position.center(moneyCost, rubyCost);
    moneyCost.setPosition(rubyCost.getRightX()+6,moneyCost.getY());

    // Placed last, after the card background has its final position.
    setButtonPos(buy, back);

  }

  /**
   * The three known set ids are scaled to 0.8, centred on the card and raised by 15. Any other id
   * keeps the item picture at its default size and position.
   */
  public CardBuyWarrior(int buyId, String itemId, float x, float y, String backId, boolean extra) {
    buy = new ButtonS(buyId);
    back = SpriteM.createAt(backId);
    back.scaleN(.9f);
    back.setX(x);
    back.setY(y);
    itemExtra = SpriteM.createAt(itemId);

    if(itemId.equalsIgnoreCase("set1")){
      itemExtra.scaleN(.8f);
      Position.center(itemExtra,back);
      itemExtra.setPositionY(itemExtra.getY()+15);
    }else if(itemId.equalsIgnoreCase("set2")){
      itemExtra.scaleN(.8f);
      Position.center(itemExtra,back);
      itemExtra.setPositionY(itemExtra.getY()+15);
    }else if(itemId.equalsIgnoreCase("set3")){
      itemExtra.scaleN(.8f);
      Position.center(itemExtra,back);
      itemExtra.setPositionY(itemExtra.getY()+15);
    }

    setButtonPos(buy, back);
  }

  /**
   * The species name selects the pictures, by appending "Make" for the title and "A", "B" and "C"
   * for the characters. It also selects the offsets and the unlock check. Matching ignores case.
   */
  public CardBuyWarrior(int buyId, String speciesName, float x, float y, String backId) {
    this.speciesName = speciesName;
    nameOfClass = SpriteM.createAt(speciesName+"Make");
    nameOfClass.scaleN(.8f);
    nameOfClass.setColor(C.rgb(70,70,120));

    this.buy = new ButtonS(buyId);
    back = SpriteM.createAt(backId);
    back.scaleN(.9f);
    back.setX(x);
    back.setY(y);
    if(speciesName.equalsIgnoreCase(Cons.GIANT)){
      cha1 = SpriteM.createAt(speciesName+"A");
      cha2 = SpriteM.createAt(speciesName+"B");
      cha3 = SpriteM.createAt(speciesName+"C");
      cha1.scaleN(.5f);
      cha2.scaleN(.5f);
      cha3.scaleN(.5f);
      Position.center(cha1,back);
      Position.center(cha2,back);
      Position.center(cha3,back);
      // The first character is pushed down and drawn last, so it appears in front. The other two
      // are raised and moved to either side; for the giant they sit 15 above centre and 35 to each
      // side.
      cha1.setPositionY(cha1.getY()-10-10);
      cha2.setPositionY(cha2.getY()+25-10);
      cha3.setPositionY(cha3.getY()+25-10);

      cha1.setPositionX(cha1.getX()+0);
      cha2.setPositionX(cha2.getX()+35);
      cha3.setPositionX(cha3.getX()-35);

      // Once the species is unlocked, the buy button is replaced by a "createWarrior" button in
      // black.
      if(Inventory.getQuestionUser().isUnlockGiant()){
        this.buy = new ButtonS("createWarrior", C.black(1f));
      }


    }
    else if(speciesName.equalsIgnoreCase(Cons.ELE)){
      cha1 = SpriteM.createAt(speciesName+"A");
      cha2 = SpriteM.createAt(speciesName+"C");
      cha3 = SpriteM.createAt(speciesName+"B");
      cha1.scaleN(.50f);
      cha2.scaleN(.47f);
      cha3.scaleN(.47f);
      Position.center(cha1,back);
      Position.center(cha2,back);
      Position.center(cha3,back);
      cha1.setPositionY(cha1.getY()-10);
      cha2.setPositionY(cha2.getY()+25);
      cha3.setPositionY(cha3.getY()+25);

      cha1.setPositionX(cha1.getX()-15);
      cha2.setPositionX(cha2.getX()+50);
      cha3.setPositionX(cha3.getX()-40);
      if(Inventory.getQuestionUser().isUnlockEle()){
        this.buy = new ButtonS("createWarrior", C.black(1f));
      }
    }
    else if(speciesName.equalsIgnoreCase(Cons.DARK)){
      // Here cha1 is the "C" picture, so the picture drawn in front differs from the other
      // species.
      cha1 = SpriteM.createAt(speciesName+"C");
      cha2 = SpriteM.createAt(speciesName+"B");
      cha3 = SpriteM.createAt(speciesName+"A");
      cha1.scaleN(.44f);
      cha2.scaleN(.55f);
      cha3.scaleN(.50f);
      Position.center(cha1,back);
      Position.center(cha2,back);
      Position.center(cha3,back);
      cha1.setPositionY(cha1.getY()-15);
      cha2.setPositionY(cha2.getY()+25-15);
      cha3.setPositionY(cha3.getY()+25-15);

      cha2.setPositionX(cha2.getX()+35);
      cha3.setPositionX(cha3.getX()-35);
      if(Inventory.getQuestionUser().isUnlockDark()){
        this.buy = new ButtonS("createWarrior", C.black(1f));
      }
    }
    else if(speciesName.equalsIgnoreCase(Cons.LIZ)){
      cha1 = SpriteM.createAt(speciesName+"A");
      cha2 = SpriteM.createAt(speciesName+"B");
      cha3 = SpriteM.createAt(speciesName+"C");
      cha1.scaleN(.42f);
      cha2.scaleN(.45f);
      cha3.scaleN(.47f);
      Position.center(cha1,back);
      Position.center(cha2,back);
      Position.center(cha3,back);
      cha1.setPositionY(cha1.getY()-10);
      cha2.setPositionY(cha2.getY()+25);
      cha3.setPositionY(cha3.getY()+25);

      cha1.setPositionX(cha1.getX()+10);
      cha2.setPositionX(cha2.getX()+35);
      cha3.setPositionX(cha3.getX()-35);
      if(Inventory.getQuestionUser().isUnlockLiz()){
        this.buy = new ButtonS("createWarrior", C.black(1f));
      }
    }
    // The button is positioned only after any unlock replacement, so the replacement button is the
    // one placed.
    if(buy!=null){
      setButtonPos(buy, back);
    }
    Position.center(nameOfClass,back);
    // The title sits 10 below the card's top edge, centred horizontally.
    nameOfClass.setPositionY(back.getTopY() - nameOfClass.getHeight() - 10);

  }

  /**
   * Centres the button on the card, then moves it 80 down.
   */
  public static void setButtonPos(ButtonS buyData, SpriteNamed back) {
    Position.center(buyData,back);
    buyData.setPosition(buyData.getX(),buyData.getY()-80);
  }

  /**
   * The characters are drawn from cha3 to cha1, so cha1 ends up on top.
   */
  public void render(){
    back.render();
    if(nameOfClass!=null){
      cha3.render();
      cha2.render();
      cha1.render();
      nameOfClass.render();
    }
    if(itemExtra!=null){
      itemExtra.render();
    }
    if(rubyCost!=null){
      rubyCost.render();
      moneyCost.render();
    }
    if(this.buy!=null){
      buy.render();
    }
  }

  public ButtonS getBuy() {
    return buy;
  }

  public void setBuy(ButtonS buy) {
    this.buy = buy;
  }

  public SpriteNamed getBack() {
    return back;
  }

  public void setBack(SpriteNamed back) {
    this.back = back;
  }
}
