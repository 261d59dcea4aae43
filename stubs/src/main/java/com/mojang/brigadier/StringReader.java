// Stand-in for Brigadier's StringReader (host), for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) cursor++;
        return string.substring(start, cursor);
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        // Only an unquoted word is read here, while Brigadier reads a quoted string too, so a
        // quoted "true" gives "Expected bool" in this stub.
        String value = readUnquotedString();
        if (value.isEmpty()) throw error("Expected bool", start);
        if (value.equals("true")) return true;
        if (value.equals("false")) return false;
        cursor = start;
        throw error("Invalid bool, expected true or false but found '" + value + "'", start);
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) cursor++;
        String number = string.substring(start, cursor);
        if (number.isEmpty()) throw error("Expected double", start);
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw error("Invalid double '" + number + "'", start);
        }
    }

    public CommandSyntaxException error(String message, int at) {
        return new CommandSyntaxException(message, string, at);
    }
}
