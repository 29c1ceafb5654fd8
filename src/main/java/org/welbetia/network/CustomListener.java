/*
 * Declares one callback, ModificationMade, which takes no arguments and returns nothing.
 */
package org.welbetia.network;

public interface CustomListener {
    public void ModificationMade();

}
