/*
 * Public, mutable pair of a tag protocol and an integer weight, filled in after construction.
 */
package app.reader;

import com.uhf.api.cls.TagProtocol;

/**
 * One entry of the module's inventory protocol list: a tag protocol and its weight.
 */
public final class InventoryProtocol {
    public TagProtocol protocol;
    public int weight;

    /**
     * Every bit of defaultsMask keeps a default: no protocol and weight 0.
     */
    public InventoryProtocol(int defaultsMask, boolean unused) {
    }
}
