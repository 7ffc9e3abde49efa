/*
 * Holds int ids for passive skills as interface constants, grouped by character type or stat, with
 * groups interleaved across ranges.
 */
package ultima.fantasia.skill;

//passive
public interface PassiveCreator {

    public final static int BASIC_LIZ = 44;
    public final static int BASIC_SLIME = 105;
    public final static int BASIC_GIANT = 99;
    public final static int BASIC_ESPER = 103;
    public final static int BASIC_GOLEM = 104;
    public final static int BASIC_SAMU =102;
    public final static int BASIC_ELE =200;
    public final static int BASIC_DARK =201;
    
    /**
     * These run on from the basic ids 200 and 201 without a gap through 209.
     */
    public final static int ELE_PASSIVE1 =202;
    public final static int ELE_PASSIVE2 =203;
    public final static int ELE_PASSIVE3 =204;
    
    public final static int DARK_PASSIVE1 =205;
    public final static int DARK_PASSIVE2 =206;
    
    public final static int LIZ_PASSIVE1 = 207;
    public final static int LIZ_PASSIVE2 =208;
    public final static int LIZ_PASSIVE3 =209;
    
    /**
     * Together with the basic ids, this block uses every value from 99 to 115, so a new id must
     * avoid all of them.
     */
    public final static int ALL1 =108;
    public final static int INT1 =106;
    public final static int FLYING =107;
    public final static int SPEED1 =100;
    public final static int SPEED2 =101;
    
    public final static int FORCE2 = 112;
    public final static int INTG = 114;
    public final static int FORCEG = 113;
    public final static int FORCE1 = 110;

    public final static int CON1 =109;
    public final static int REGEN_PASSIVE =115;
    public final static int SHIELD1 =111;
}
