/*
 * Rolls a character's turn speed for a battle round from its speed stat and keeps it with an
 * attack flag. getSpeeed scales a Monster's speed by 0.75. setSpeedFound then moves it up or down
 * by a random 0 to 80 percent, with a floor of 3.
 */
package ultima.fantasia.character;

import ultima.fantasia.util.R;

public class SpeedBattle {

    BaseCha baseCha;
    int speedFound = 0;
    boolean hasAttack = false;

    public SpeedBattle(BaseCha baseCha) {
        this.baseCha = baseCha;
    }


    public boolean isHasAttack() {
        return hasAttack;
    }

    public void setHasAttack(boolean hasAttack) {
        this.hasAttack = hasAttack;
    }

    public int getSpeedFound() {
        return speedFound;
    }

    public void setSpeedFound() {
        float speeed = getSpeeed();
        // The luck roll is a percentage, and a coin flip decides whether it adds or subtracts. For
        // example, speed 20 with luck 50 gives 30 or 10. Speed 4 with luck 40 going down gives
        // 2.4, which truncates to 2 and is then raised to 3.
        float luck = R.getRandomNumberBetween(0, 80);
        float realValSpeed;
        float _tmpValSpeed = luck / 100;

        if (R.chance100(50)) {
            realValSpeed = (int) (speeed + (_tmpValSpeed * speeed));
        } else {
            realValSpeed = (int) (speeed - (_tmpValSpeed * speeed));
        }

        if (realValSpeed < 3) {
            realValSpeed = 3;
        }
        this.speedFound = (int) realValSpeed;
    }

    public float getSpeeed() {
        float speeed;
        //Monster
        if (baseCha instanceof Monster) {
            speeed = baseCha.getSpeed() * 0.75f;
        } else {
            speeed = baseCha.getSpeed();
        }
        return speeed;
    }

}
