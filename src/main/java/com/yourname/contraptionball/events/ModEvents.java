/*
 * Declares an empty class with no fields, methods or event handlers.
 */
package com.yourname.contraptionball.events;

public class ModEvents {
}
