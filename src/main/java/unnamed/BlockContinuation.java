/*
 * Runs a two-argument block once as a resumable step machine, using `label` to decide what each
 * `invokeSuspend` call does: the first starts the block with the receiver and this continuation,
 * the second hands back the block's resumed result, and any later call fails.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockContinuation extends ContinuationBase {
    public final Continuation2 receiver;
    public final TwoArgFunction block;

    public int label;

    public BlockContinuation(@Nullable Continuation2 completion, Continuation2 receiver, @NotNull TwoArgFunction block) {
        super(completion);

        this.block = block;
        this.receiver = receiver;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        switch (label) {
            case 0:
                // `label` is advanced before the block runs, so a suspended block resumes into
                // case 1 rather than starting again.
                label = 1;
                ValueUnwrapper.throwOnFailure($result);
                TwoArgFunction block = this.block;
                WorkTypeConverters.checkFunctionArity(2, block);
                return block.invoke(receiver, this);

            case 1:
                label = 2;
                ValueUnwrapper.throwOnFailure($result);
                return $result;

            default:
                // Reached for any label other than 0 or 1, meaning the result was already
                // delivered.
                DebugLog.fail("This coroutine had already completed");
                return null;
        }
    }
}
