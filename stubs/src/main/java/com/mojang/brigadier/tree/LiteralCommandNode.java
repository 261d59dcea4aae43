// Stand-in for Brigadier's LiteralCommandNode (host), for running the mod here.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    // A literal matches a whole word: its text followed by the end or a space.
    public boolean matches(StringReader reader) {
        String rest = reader.getRemaining();
        return rest.startsWith(getName()) && (rest.length() == getName().length() || rest.charAt(getName().length()) == ' ');
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!matches(reader)) throw reader.error("Expected literal " + getName(), reader.getCursor());
        // Unlike Brigadier, which records the matched node and its range in the context builder, a
        // match here only moves the cursor and leaves arguments untouched.
        reader.setCursor(reader.getCursor() + getName().length());
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (getName().toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(getName());
        return builder.buildFuture();
    }
}
