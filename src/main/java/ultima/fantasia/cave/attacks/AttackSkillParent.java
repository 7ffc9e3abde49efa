/*
 * Base for cave battle attacks: the constructor snapshots the living allies and defenders, setters
 * configure flags for targeting, damage kind, animation and extra effects, and subclasses play the
 * attack through act. The time counter is created only by setAnimationTime, so that call has to
 * come before anything that reads it. Stealing is handled here for both sides: addAnimationsSteal
 * decides what is taken and builds the flying animation, using extraLvlChance to raise the success
 * roll and addItemAnimation for item loot.
 */
package ultima.fantasia.cave.attacks;

import java.util.Collection;
import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.Timer.AnimationParent;
import ultima.fantasia.Timer.AnimationTime;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemChance;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.items.PossibleLoot;
import ultima.fantasia.util.AnimatedSprite;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.TimeCounter;

public abstract class AttackSkillParent {
    /**
     * Shared by every attack: 2 and 3 shorten animations, and any other value, including the
     * default 1, lengthens them by 20 percent (see setAnimationTime).
     */
    public static int animationTimeMultiplier = 1;
    float animationTime;
    protected String animationName = null;
    protected String animationSummonName = null;
    boolean targetAlly = false;
    boolean toAll = false;
    boolean isMagicDamage = false;
    boolean isHeal = false;
    boolean movingProjectile = false;
    boolean steal = false;
    boolean resizeOnTarget = false;
    boolean behead1, behead2;
    boolean haste = false;
    boolean poison = false;
    boolean shield = false;
    boolean undeadDamage = false;
    boolean twoHits = false;
    boolean threeHits = false;
    int numImageX = 1, numImageY = 1;
    float alpha = 1;
    boolean repeat = false;
    boolean step1 = false, step2 = false, step3 = false, step4 = false;

    BaseCha attacker;
    BaseCha target;
    Collection<BaseCha> allys;
    Collection<BaseCha> defenders;
    /**
     * Feeds extraLvlChance, where values above 1 raise the steal success roll.
     */
    float multiplicator;
    TimeCounter timeCounter;
    /**
     * Compared with AttackCreator.MUG to double the item chances when stealing.
     */
    int id;

    public AttackSkillParent(int id, BaseCha attacker, BaseCha target, Collection<BaseCha> allys,
                      Collection<BaseCha> defenders, float multiplicator) {
        this.attacker = attacker;
        this.target = target;
        // Only characters alive at construction are kept, in new sets, so later deaths or changes
        // to the passed collections are not seen here and duplicates collapse.
        this.allys = new HashSet<BaseCha>();

        for (BaseCha character : allys) {
            if (!character.isDead()) {
                this.allys.add(character);
            }
        }

        this.defenders = new HashSet<BaseCha>();

        for (BaseCha character : defenders) {
            if (!character.isDead()) {
                this.defenders.add(character);
            }
        }

        this.multiplicator = multiplicator;
        this.id = id;
    }

    public void setTargetInfo(boolean targetAlly, boolean toAll, boolean isMagicDamage) {
        this.targetAlly = targetAlly;
        this.toAll = toAll;
        this.isMagicDamage = isMagicDamage;
    }

    public void setAnimationName(String name, int numImageX, int numImageY) {
        animationName = name;
        this.numImageX = numImageX;
        this.numImageY = numImageY;
    }

    /**
     * Haste wins over slow when both apply, and attacker must be non-null. Example: time 1.0 with
     * haste and multiplier 1 becomes 0.7, then 0.84.
     */
    public void setAnimationTime(float time) {
        if (attacker.getHasted() != null) {
            animationTime = time * 7.f / 10.f;
        } else if (attacker.isSlow()) {
            animationTime = time / 0.70f;
        } else {
            animationTime = time;
        }

        if (animationTimeMultiplier == 2) {
            animationTime *= 0.9f;
        } else if (animationTimeMultiplier == 3) {
            animationTime *= 0.6f;
        } else {
            animationTime *= 1.2f;
        }

        // The counter exists only after this call and runs 0.4 beyond the scaled time, so 0.84
        // gives 1.24.
        timeCounter = new TimeCounter(animationTime + 0.2f + 0.2f);
    }

    public void setRepeat() {
        repeat = true;
    }

    public void setTarget(BaseCha target) {
        this.target = target;
    }

    public void setHeal(boolean isHeal) {
        this.isHeal = isHeal;
    }

    public void setMovingProjectile(boolean movingProjectile) {
        this.movingProjectile = movingProjectile;
    }

    public void setSteal(boolean steal) {
        this.steal = steal;
    }

    /**
     * Returns null when neither branch applies, for example for a target that is neither a Monster
     * nor a Charac.
     */
    public AnimationParent addAnimationsSteal(BaseCha stealTarget) {
        AnimationParent animation = null;
        if (stealTarget instanceof Monster &&  !stealTarget.isGotStolen()) {
            // The monster is marked before any roll, so a failed steal still uses up the single
            // steal this check allows.
            stealTarget.setGotStolen(true);

            String[] info = stealTarget.getName().split(",");

            // Base money is the fourth comma-separated field of the name times a roll of 1 to 100,
            // divided by 25. A field of 10 with a roll of 50 gives 20, and anything under 1
            // becomes 1.
            int moneyStolen = (int) (new Integer(info[3]) * R.getRandomNumberBetween(1, 100) / 25.f);
            if (moneyStolen < 1) {
                moneyStolen = 1;
            }

            String itemName = info[10];
            Float itemChance = new Float(info[11]);

            // The success roll is 75 plus extraLvlChance, so it is at most 90.
            if (R.chance100(75 + extraLvlChance())) {
                float multiplicator = 1;
                if (id == AttackCreator.MUG) {
                    multiplicator = 2;
                }
                // The item chance is halved and then doubled back for MUG: a field of 10 gives 5,
                // or 10 with MUG. The floor-loot fallback is 15, or 30 with MUG.
                if (R.chance100(itemChance / 2.f * multiplicator)) {
                    animation = addItemAnimation(ItemCreator.createItem(itemName, ItemChance.findEnchantLvl(itemName, false)));
                } else if (R.chance100(15 * multiplicator)) {
                    animation = addItemAnimation(PossibleLoot.getFloorPossibleLoot());
                } else {
                    // Money-only outcome: a passing first roll divides by 1.3. Otherwise a second
                    // roll divides by 2 when it fails and by 1.6 when it passes, and a result
                    // under 1 is replaced by 3 to 12.
                    if (R.chance100(30)) {
                        moneyStolen = (int) (moneyStolen / 1.3f);
                    } else if (!R.chance100(30)) {
                        moneyStolen = (int) (moneyStolen / 2.f);
                    } else {
                        moneyStolen = (int) (moneyStolen / 1.6f);
                    }
                    if (moneyStolen < 1) {
                        moneyStolen = R.getRandomNumberBetween(3, 12);
                    }

                    SpriteNamed itemSprite = SpriteM.createAt("money");
                    itemSprite.scaleN(0.4f);
                    NumberSmall moneyNumber = new NumberSmall(moneyStolen, 0.7f, C.rgb(220, 255, 220));

                    ArrayImage summon = new ArrayImage(10);
                    summon.add(itemSprite);
                    summon.add(moneyNumber);
                    // Flies from above the monster to the cave money sprite, and the amount is
                    // attached to the animation through setMoney.
                    animation = new AnimationTime(summon, stealTarget.getSprite().getMiddleX() - summon.getWidth()/2, stealTarget.getSprite().getTopY(), Inventory.GET_MONEY().getMoneySpriteCave().getX(), Inventory.GET_MONEY().getMoneySpriteCave().getY() - 6, 0.4f, 0.6f, 0, false, false);
                    ((AnimationTime) animation).setMoney(moneyNumber.getNumberValue());
                }

            } else {
                animation = new AnimatedSprite("samuSlash2Fail", stealTarget, AnimatedSprite.CENTER_TOP_OF_HEAD, 0.7f, false, 0.6f, attacker, 0);
            }
        } else if (stealTarget instanceof Charac) {
            // The speed lead is tripled and clamped to 0..60, so the success roll ranges from 30
            // to 90. Speeds 20 against 10 give 30, which makes the roll 60.
            float often = (attacker.getSpeed() - stealTarget.getSpeed()) * 3.f;
            if (often > 60) {
                often = 60;
            } else if (often < 0) {
                often = 0;
            }
            if (R.chance100(30 + often)) {
                // Takes 2 to 8 percent of the inventory money: 1000 with a roll of 5 gives 50, and
                // a nonzero purse loses at least 1.
                int moneyStolen = (int) (Inventory.GET_MONEY().getLongValue() / 100.f * R.getRandomNumberBetween(2, 8));
                if (moneyStolen <= 0 && Inventory.GET_MONEY().getLongValue() > 0) {
                    moneyStolen = 1;
                }

                SpriteNamed itemSprite = SpriteM.createAt("money");

                itemSprite.scaleN(0.4f);

                NumberSmall moneyNumber = new NumberSmall((long) moneyStolen, 0.7f, C.rgb(220, 255, 220));

                ArrayImage summon = new ArrayImage(10);
                summon.add(itemSprite);
                summon.add(moneyNumber);

                // The monster group gets the amount only when this 80 roll passes, while the
                // animation below carries it either way.
                if (R.chance100(80)) {
                    S.monsterBorder.getMonsterGroup().getMoney().add((long) moneyStolen);
                }

                animation = new AnimationTime(summon, stealTarget.getSprite().getMiddleX() - summon.getWidth()/2, stealTarget.getSprite().getTopY(), attacker.getSprite().getMiddleX() - summon.getWidth()/2, attacker.getSprite().getMiddleY() - summon.getHeight()/2, 0.1f, 0.4f, 0, false, false);
                ((AnimationTime) animation).setMoney(moneyStolen * -1);
            } else {
                animation = new AnimatedSprite("samuSlash2Fail", stealTarget, AnimatedSprite.CENTER_TOP_OF_HEAD, 0.7f, false, 0.6f, attacker, 0);
            }
        }

        return animation;
    }

    public AnimationTime addItemAnimation(Item finalItem) {
        // Adds the item to the inventory first. It then animates from the target field rather than
        // the steal argument, toward the potion button for potions and the equip button otherwise.
        Inventory.INVENTORY_ADD(finalItem);
        SpriteNamed finalItemSprite = finalItem.getItemSprite();
        finalItemSprite.setSize(50, 50);
        ArrayImage finalSummon = new ArrayImage(0);
        finalSummon.add(finalItemSprite);
        AnimationTime animation;
        if (finalItem.getType() == Cons.TYPE_POTION) {
            animation = new AnimationTime(finalSummon, target.getSprite().getMiddleX() - finalSummon.getWidth() / 2.f, target.getSprite().getTopY(), S.GET_CAVE_SCREEN().getPotionButton().getX(), S.GET_CAVE_SCREEN().getPotionButton().getY(), 0.4f, 0.6f, 0, false, false);
        } else {
            animation = new AnimationTime(finalSummon, target.getSprite().getMiddleX() - finalSummon.getWidth() / 2.f, target.getSprite().getTopY(), S.GET_CAVE_SCREEN().getEquipButton().getX(), S.GET_CAVE_SCREEN().getEquipButton().getY(), 0.4f, 0.6f, 0, false, false);
        }
        return animation;
    }

    public float extraLvlChance() {
        // Example: multiplicator 2.5 on level 2 gives 12 - 3 = 9. The result is clamped to 0..15,
        // so a multiplicator of 1 on level 1 or above yields 0.
        float chance = (multiplicator - 1.f) * 8 - (F.LEV - 1) * 3;

        if (chance < 0) {
            chance = 0;
        } else if (chance > 15) {
            chance = 15;
        }

        return chance;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setResizeOnTarget(boolean resizeOnTarget) {
        this.resizeOnTarget = resizeOnTarget;
    }

    public void setHaste(boolean haste) {
        this.haste = haste;
    }

    public void setPoison(boolean poison) {
        this.poison = poison;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public boolean isUndeadDamage() {
        return undeadDamage;
    }

    public void setUndeadDamage(boolean undeadDamage) {
        this.undeadDamage = undeadDamage;
    }

    public void setTwoHits(boolean twoHits) {
        this.twoHits = twoHits;
    }

    public void setThreeHits(boolean threeHits) {
        this.threeHits = threeHits;
    }

    public void setBehead1(boolean behead1) {
        this.behead1 = behead1;
    }

    public void setBehead2(boolean behead2) {
        this.behead2 = behead2;
    }

    public void setAnimationSummonName(String animationSummonName) {
        this.animationSummonName = animationSummonName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    /**
     * Plays one frame of the attack; true once the attack is over.
     */
    public abstract boolean act();
}
