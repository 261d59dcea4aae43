// Stand-in for Brigadier's CommandSyntaxException (host), for running the mod here.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input; // null when the error is not tied to a place in the input
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return message;
        int at = Math.min(cursor, input.length());
        String before = input.substring(Math.max(0, at - 10), at);
        return message + " at position " + at + ": " + (at > 10 ? "..." : "") + before + "<--[HERE]";
    }
}
