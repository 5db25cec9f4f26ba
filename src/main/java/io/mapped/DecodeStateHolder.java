/*
 * Gives each thread its own DecodeState, created on first access.
 */
package io.mapped;

public final class DecodeStateHolder extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return new MappedTableReader.ParallelFiller.DecodeState();
    }
}
