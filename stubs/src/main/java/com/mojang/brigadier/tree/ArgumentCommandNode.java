// Stand-in for Brigadier's ArgumentCommandNode (host), for running the mod here.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    private final SuggestionProvider<S> suggestions; // null: the type's own suggestions

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        super(name, command, requirement);
        this.type = type;
        this.suggestions = suggestions;
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        // Only the parsed value goes into a plain map under the node's name; Brigadier's node
        // records a ParsedArgument with its input range in a CommandContextBuilder.
        arguments.put(getName(), type.parse(reader));
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        return suggestions != null ? suggestions.getSuggestions(context, builder) : type.listSuggestions(context, builder);
    }
}
