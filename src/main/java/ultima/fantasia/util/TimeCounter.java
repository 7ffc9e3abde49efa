/*
 * Accumulates elapsed time through addTime and reports when it passes maxTime. The counter never
 * resets itself.
 */
package ultima.fantasia.util;

public class TimeCounter {

    private float time = 0;
    private float maxTime;

    public TimeCounter(float maxTime){
        this.maxTime = maxTime;
    }

    public void addTime(float delta){
        time += delta;
    }

    public void resetTime(){
        time = 0;
    }

    /**
     * The check is strictly greater: with maxTime 1, adding 0.5 twice gives 1.0, which is not
     * over, while a third add is.
     */
    public boolean timeOver(){
        if (time > maxTime){
            return true;
        } else {
            return false;
        }
    }

    public float getTime() {
        return time;
    }

    public float getMaxTime() {
        return maxTime;
    }
}
