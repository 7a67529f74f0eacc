/*
 * Declares an empty class with no fields or methods.
 */
package com.game.safisher.airfight;

public class Prefs {
}
