// Stand-in for Brigadier's CommandDispatcher (host), for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // How far a parse got: the deepest node, where it started, its parent, the values read so far,
    // and the errors of the children that failed to read the text after it.
    private record Parse<S>(CommandNode<S> node, CommandNode<S> parent, int nodeStart, Map<String, Object> arguments,
                            int cursor, List<CommandSyntaxException> errors) {}

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = walk(root, null, 0, new StringReader(input), new LinkedHashMap<>(), source);
        if (parse.cursor() < input.length()) {
            if (parse.errors().size() == 1) throw parse.errors().get(0);
            if (parse.node() == root) throw new CommandSyntaxException("Unknown or incomplete command", input, parse.cursor());
            throw new CommandSyntaxException("Incorrect argument for command", input, parse.cursor() + 1);
        }
        Command<S> command = parse.node().getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        return command.run(new CommandContext<>(source, parse.arguments(), input));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String partial, S source) {
        Parse<S> parse = walk(root, null, 0, new StringReader(partial), new LinkedHashMap<>(), source);
        CommandNode<S> parent;
        int start;
        if (parse.node() != root && parse.cursor() == partial.length()) {
            // The last word is complete as typed: offer its alternatives.
            parent = parse.parent();
            start = parse.nodeStart();
        } else {
            parent = parse.node();
            start = parse.node() == root ? parse.cursor() : Math.min(partial.length(), parse.cursor() + 1);
        }
        CommandContext<S> context = new CommandContext<>(source, parse.arguments(), partial);
        List<String> texts = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) continue;
            try {
                texts.addAll(child.listSuggestions(context, new SuggestionsBuilder(partial, start)).join().getList());
            } catch (CommandSyntaxException ignored) {
                // a provider that cannot suggest here adds nothing
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(start, texts));
    }

    private Parse<S> walk(CommandNode<S> node, CommandNode<S> parent, int nodeStart, StringReader reader,
                          Map<String, Object> arguments, S source) {
        Parse<S> here = new Parse<>(node, parent, nodeStart, arguments, reader.getCursor(), new ArrayList<>());
        if (!reader.canRead()) return here;
        // Every node but the root was checked to end at a space; children start after it.
        int from = node == root ? reader.getCursor() : reader.getCursor() + 1;
        Parse<S> best = null;
        for (CommandNode<S> child : relevantChildren(node, reader.getString(), from, source)) {
            StringReader childReader = new StringReader(reader.getString());
            childReader.setCursor(from);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(childReader, childArguments);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw childReader.error("Expected whitespace to end one argument, but found trailing data", childReader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                here.errors().add(e);
                continue;
            }
            Parse<S> parse = walk(child, node, from, childReader, childArguments, source);
            // Among the children that parse, this stub keeps the one whose walk reaches furthest,
            // the first on a tie. Brigadier instead prefers a branch that read all the input, then
            // one with no errors, so on input that no branch finishes the two can choose
            // differently.
            if (best == null || parse.cursor() > best.cursor()) best = parse;
        }
        return best != null ? best : here;
    }

    // Nodes whose requirement fails are invisible. A literal equal to the next word wins over arguments.
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, String input, int from, S source) {
        StringReader word = new StringReader(input);
        word.setCursor(from);
        List<CommandNode<S>> literals = new ArrayList<>();
        List<CommandNode<S>> others = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.matches(word)) literals.add(literal);
            } else {
                others.add(child);
            }
        }
        return literals.isEmpty() ? others : literals;
    }
}
