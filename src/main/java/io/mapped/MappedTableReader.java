/*
 * Unpacks a gzip stream whose first 8 bytes hold two little-endian sizes. The first part (liteSize
 * bytes) is written to the target file and the rest is kept in memory, and each part is checked
 * against its size. The file is then memory-mapped read-write, and both the mapping and the
 * in-memory bytes are wrapped as root tables located by their leading int. ParallelFiller then
 * walks the in-memory entries and, for each one, writes decoded floats into a block of the mapped
 * file, using a two-thread pool with per-thread scratch state. Last, the mapping is released
 * through an unmap method found by reflection, and the file is closed.
 */
package io.mapped;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import schema.IndexTable;
import schema.TableEntry;
import schema.TableReader;
import schema.VectorTable;
import liteschema.TableBuffer;

public final class MappedTableReader {

    /**
     * @param src  gzip compressed source
     * @param file location to keep the mapped file
     * @throws IOException content corrupted
     */
    public static void loadMappedFile(ByteSource src, File file) throws IOException {
        // A missing file is fine, because FileOutputStream creates it below; only a non-file path
        // such as a directory is rejected.
        if (file.exists() && !file.isFile()) {
            throw new IOException(file.getPath() + " exists as dir?");
        }

        // Only an InputStreamSource is accepted, since any other ByteSource fails this cast;
        // closing the gzip wrapper later also closes this stream.
        InputStream imputStream = ((InputStreamSource)src).input;
        final GZIPInputStream zis = new GZIPInputStream(imputStream);
        FileOutputStream fos = null;
        final byte[] echoData;

        try {
            // header: lite size and echo size, little endian
            byte[] buffer = new byte[8];
            // Worked header: bytes 10 00 00 00 20 00 00 00 read little-endian give liteSize 16 and
            // echoSize 32.
            int hasRead = zis.read(buffer);
            if (hasRead != 8) {
                throw new IOException("file content too short");
            }
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            int liteSize = byteBuffer.getInt();
            int echoSize = byteBuffer.getInt();

            // copy lite portion
            fos = new FileOutputStream(file);
            // Exactly liteSize bytes must reach the file; any other returned count is treated as
            // corruption.
            int copiedResult = StreamUtils.copyStream(zis, fos, liteSize);
            if (copiedResult != liteSize) {
                throw new IOException("lite content corrupted");
            }

            // copy echo portion

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Everything after the lite portion is buffered in memory, and its total length
                // must equal echoSize.
                StreamUtils.copyStream(zis, baos, -1);
                echoData = baos.toByteArray();
            } finally {
                StreamUtils.closeQuietly(baos);
            }
            if (echoData.length != echoSize) {
                throw new IOException("echo content corrupted");
            }
        } finally {
            StreamUtils.closeQuietly(zis);
            StreamUtils.closeQuietly(fos);
        }

        final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        try {
            // The first int of the file is read as the root table offset, so a file under 8 bytes
            // is refused before mapping.
            if (randomAccessFile.length() < 8) {
                throw new RuntimeException("data length too short");
            }
            final FileChannel channel = randomAccessFile.getChannel();
            // READ_WRITE mapping is what lets the decoders' putFloat calls land in the file
            // itself.
            MappedByteBuffer mappedByteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, randomAccessFile.length());
            mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            TableBuffer tableBuffer = new TableBuffer();

            // read the root table offset
            mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The root table sits at position (0 here) plus the int stored there, so a leading int
            // of 12 places the root at byte 12.
            tableBuffer.a = mappedByteBuffer.position() + mappedByteBuffer.getInt(mappedByteBuffer.position());
            tableBuffer.b = mappedByteBuffer;

            ByteBuffer byteBuffer = ByteBuffer.wrap(echoData);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            final TableReader tableReader = new TableReader();

            // read the root table offset
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The echo bytes use the same rule: their first int gives the root offset within the
            // in-memory array.
            tableReader.a = byteBuffer.position() + byteBuffer.getInt(byteBuffer.position());
            tableReader.b = byteBuffer;
            // This blocks until every entry is written or decoding fails; an exception skips the
            // unmap below, but the file is still closed in finally.
            new ParallelFiller().decode(tableBuffer, tableReader);

            // unmap the buffer through reflection
            Method unmapMethod = null;
            // The search walks from the channel's concrete class up through its superclasses and
            // stops at the first declared unmap(MappedByteBuffer) or at Object.
            for (Class<?> clsBase = channel.getClass(); clsBase != null && clsBase != Object.class;) {
                try {
                    unmapMethod = clsBase.getDeclaredMethod("unmap", MappedByteBuffer.class);
                    break;
                } catch (NoSuchMethodException e) {
                    // try super class
                    clsBase = clsBase.getSuperclass();
                }
            }
            // Any failure of the reflective call is swallowed, so releasing the mapping is best
            // effort.
            if (unmapMethod != null) {
                unmapMethod.setAccessible(true);
                try {
                    unmapMethod.invoke(channel, mappedByteBuffer);
                } catch (Throwable ignored) {
                }
            }
        } finally {
            StreamUtils.closeQuietly(randomAccessFile);
        }
    }

    public interface ByteSource {
    }

    public static final class InputStreamSource implements ByteSource {
        public final InputStream input;

        public InputStreamSource(InputStream input) {
            super();
            this.input = input;
        }
    }

    /**
     * Decodes the entries in parallel on a fixed thread pool.
     */
    public static final class ParallelFiller extends TableDecoder {
        public final int threadCount = 2;

        /**
         * Scratch objects for one pool thread: the two tables are reused as targets for
         * entry.data, and coefficients has one slot per unsigned byte value (0 to 255).
         */
        public static final class DecodeState {
            public final VectorTable keyTable;
            public final IndexTable valueTable;
            public final float[] coefficients;

            public DecodeState() {
                super();
                keyTable = new VectorTable();
                valueTable = new IndexTable();
                coefficients = new float[256];
            }
        }
        @Override
        public final void decode(TableBuffer tableBuffer, TableReader tableReader) {
            final ExecutorService executor = Executors.newFixedThreadPool(threadCount);
            // State is fetched per thread through this ThreadLocal, so tasks running on the same
            // thread reuse one DecodeState.
            final ThreadLocal<DecodeState> localState = new DecodeStateHolder();
            final List<Future<?>> futures = new ArrayList<Future<?>>();
            for (int i = 0; i < tableReader.entriesLength(); i++) {
                final TableEntry entry = tableReader.entries(new TableEntry(), i);
                // The target block is resolved on the submitting thread, before the task runs,
                // using the entry's block index.
                final ByteBuffer dataBuffer = tableBuffer.block((int) entry.blockIndex()).c(4, 1);
                // Type 1 is bias and scale over bytes, and type 2 is a coefficient lookup; any
                // other type throws straight out of the loop.
                switch(entry.dataType()) {
                    case 1:
                        futures.add(executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                DecodeState state = localState.get();
                                entry.data(state.valueTable);
                                writeScaledFloats(state.valueTable, dataBuffer);
                            }
                        }));
                        break;
                    case 2:
                        futures.add(executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                DecodeState state = localState.get();
                                entry.data(state.keyTable);
                                writeMappedFloats(state.keyTable, dataBuffer, state.coefficients);
                            }
                        }));
                        break;
                    default:
                        throw new RuntimeException("unknown data type " + entry.dataType());
                }
            }
            executor.shutdown();
            try {
                // This allows up to two minutes for all queued tasks, and on timeout it interrupts
                // the running ones and fails.
                if (!executor.awaitTermination(2, TimeUnit.MINUTES)) {
                    executor.shutdownNow();
                    throw new RuntimeException("decode timed out");
                }
                // get rethrows any exception a task threw, and the catch below unwraps it to its
                // cause.
                for (Future<?> future : futures) {
                    future.get();
                }
            } catch (InterruptedException e) {
                throw new RuntimeException("interrupted");
            } catch (ExecutionException e) {
                throw new RuntimeException("decode failed", e.getCause());
            }
        }
    }

    public abstract static class TableDecoder {
        // writes the coefficient picked by each byte index
        public final void writeMappedFloats(VectorTable table, ByteBuffer buffer, float[] coefficients) {
            // A null array is replaced by a fresh 256-slot one.
            if (coefficients == null) {
                coefficients = new float[256];
            }
            ByteBuffer coefficientBuffer = table.c(4, 4);
            int i = 0;
            // Every float in the coefficient vector is copied in order, so the vector must hold at
            // most 256 values.
            while (coefficientBuffer.position() < coefficientBuffer.limit()) {
                coefficients[i] = coefficientBuffer.getFloat();
                i++;
            }
            ByteBuffer indexBuffer = table.c(6, 1);
            while (indexBuffer.position() < indexBuffer.limit()) {
                // Each byte is read unsigned as an index; for example, coefficients [0.5, 2.0]
                // with index bytes 1, 0, 1 write 2.0, 0.5, 2.0.
                buffer.putFloat(coefficients[indexBuffer.get() & 0xff]);
            }
        }

        // writes value * scale + bias for each byte, a zero byte stays 0
        public final void writeScaledFloats(IndexTable table, ByteBuffer buffer) {
            // An offset of 0 leaves bias at 0.0 instead of reading from the table.
            int biasOffset = table.a(4);
            float bias = biasOffset != 0 ? table.b.getFloat(biasOffset + table.a) : 0.0F;
            int scaleOffset = table.a(6);
            // Scale also defaults to 0.0, so without it every nonzero byte decodes to bias alone.
            float scale = scaleOffset != 0 ? table.b.getFloat(scaleOffset + table.a) : 0.0F;
            ByteBuffer valueBuffer = table.c(8, 1);
            while (valueBuffer.position() < valueBuffer.limit()) {
                int value = valueBuffer.get() & 0xff;
                if (value == 0) {
                    buffer.putFloat(0.0F);
                    continue;
                }
                // Worked case: with scale 0.5 and bias 1.0, byte 4 gives 3.0, while byte 0 was
                // already written as 0.0 whatever the bias.
                buffer.putFloat(value * scale + bias);
            }
        }

        /**
         * Receives the mapped root in tableBuffer and the entry list in tableReader, and must fill
         * the target blocks before returning.
         */
        public abstract void decode(TableBuffer tableBuffer, TableReader tableReader);
    }

}
