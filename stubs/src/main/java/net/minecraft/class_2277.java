// Stand-in for Minecraft's Vec3ArgumentType (host), for running the mod here.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2277 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    private class_2277(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    // The plain form centers whole absolute x/z values on the block (5 -> 5.5), as the game does.
    public static class_2277 method_9737() {
        return new class_2277(true);
    }

    public static class_243 method_9736(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2267.class).resolve(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw reader.error("Incomplete (expected 3 coordinates)", start);
                }
                reader.skip();
            }
            // Only absolute and "~" forms parse here; a local "^" coordinate, which Minecraft
            // accepts, fails in readDouble.
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
            } else {
                int numberStart = reader.getCursor();
                values[i] = reader.readDouble();
                boolean whole = reader.getString().substring(numberStart, reader.getCursor()).indexOf('.') < 0;
                if (centerIntegers && i != 1 && whole) values[i] += 0.5;
            }
        }
        return new class_2267(values, relative);
    }
}
