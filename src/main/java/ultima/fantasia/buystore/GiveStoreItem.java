/*
 * Adds fixed bundles of items to the shared Inventory, one static method per bundle. Each method
 * only adds items, so checking the cost and removing rubies are left to the caller.
 */
package ultima.fantasia.buystore;

import ultima.fantasia.Inventory;

public class GiveStoreItem {

    public static  void giveSet1(){
        Inventory.INVENTORY_ADD("scroll001",5);
        Inventory.INVENTORY_ADD("scroll002",5);
    }
    public static  void giveSet2(){
        Inventory.INVENTORY_ADD("scroll001",10);
        Inventory.INVENTORY_ADD("scroll002",5);
        Inventory.INVENTORY_ADD("scroll003",2);
    }
    public static  void giveSet3(){
        Inventory.INVENTORY_ADD("scroll001",10);
        Inventory.INVENTORY_ADD("scroll002",10);
        Inventory.INVENTORY_ADD("scroll003",5);
        Inventory.INVENTORY_ADD("potion008",5);
        Inventory.INVENTORY_ADD("potion010",5);
    }
}
