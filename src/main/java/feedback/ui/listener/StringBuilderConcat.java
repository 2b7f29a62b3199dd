/*
 * Combines two StringBuilders by appending the second into the first and returning the first, so
 * the first argument is mutated.
 */
package feedback.ui.listener;

import java.util.function.BinaryOperator;

public final class StringBuilderConcat implements BinaryOperator<StringBuilder> {
    /**
     * A single shared instance, since the operator holds no state.
     */
    public static final StringBuilderConcat instance = new StringBuilderConcat();

    @Override
    public StringBuilder apply(StringBuilder a, StringBuilder b) {
        return a.append(b);
    }
}
