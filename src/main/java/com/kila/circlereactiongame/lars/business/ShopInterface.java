/*
 * Lets a screen ask its host to redisplay the stored coin count.
 */
package com.kila.circlereactiongame.lars.business;

/** A host that shows the stored coins and refreshes them on request. */
public interface ShopInterface {
    void updateCoins();
}
