/*
 * Stand-in for the Blockslot library: a module that offers slots, listed in
 * META-INF/services/blockslot.BlockslotModule. Its public methods are its slots.
 */
package blockslot;

public interface BlockslotModule {

    /** The part of a slot tag before '#'. */
    String group();
}
