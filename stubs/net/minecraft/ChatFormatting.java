// Stand-in for the host's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting { GREEN, RED, YELLOW, GRAY, DARK_GRAY }
