/*
 * Parses a FLAC stream into a single audio track through a state machine. Each read call performs
 * one step and advances state: ID3 metadata (0), the peeked header (1), the stream marker (2),
 * metadata blocks (3), seek-map setup (4), then frames (5). Frame reading fills a 32768-byte
 * buffer and scans it for the next frame header. The bytes before that header are written as
 * sample data, and sample metadata is emitted once the next frame is found. seek either restarts
 * the state machine or passes the target to FlacSeekMap, which readFrames serves before reading
 * further.
 */
package media.flac;

import androidx.annotation.Nullable;

import extractor.FlacHeaderReader;
import extractor.FrameReader;
import extractor.MediaExtractor;
import extractor.MediaExtractorFactory;
import extractor.MediaInput;
import extractor.MediaOutput;
import extractor.SampleOutput;
import extractor.SeekIndex;
import extractor.SeekPosition;
import extractor.SeekTableMap;
import extractor.StreamInfo;

import java.io.IOException;

import mediautil.Checks;
import mediautil.DateUtils;
import mediautil.ParsableBytes;

public final class FlacExtractor implements MediaExtractor {
    public static final MediaExtractorFactory FACTORY = () -> {
        return new MediaExtractor[]{new FlacExtractor()};
    };

    /**
     * Set from the lowest bit of the constructor flags, then inverted and passed to
     * readId3Metadata.
     */
    private final boolean skipId3Tag;
    private final FrameReader.SampleNumberHolder frameHeaderHolder;
    private final byte[] header = new byte[42];
    private final ParsableBytes buffer = new ParsableBytes(new byte[32768], 0);
    private int state = 0;
    private MediaOutput output;
    private SampleOutput trackOutput;
    @Nullable
    private io.bidmachine.media3.common.u_2 format;
    private StreamInfo streamInfo;
    /**
     * Never below 6: the minimum distance past a frame's start before the scan looks for the next
     * header, e.g. minFrameSize 0 gives 6 and minFrameSize 20 gives 20.
     */
    private int seekSearchLength;
    private int metadataLength;
    private FlacSeekMap flacSeekMap;
    /**
     * Bytes of the current frame already written to trackOutput; this count becomes the sample
     * size when the frame's metadata is emitted.
     */
    private int pendingBytes;
    /**
     * First sample number of the frame being collected; -1 means it must be read from the input
     * before any scanning.
     */
    private long currentFramePosition;

    public FlacExtractor() {
        this(0);
    }

    public FlacExtractor(int flags) {
        this.skipId3Tag = (flags & 1) != 0;
        this.frameHeaderHolder = new FrameReader.SampleNumberHolder();
    }

    @Override
    public boolean sniff(MediaInput input) throws IOException {
        FlacHeaderReader.peekId3Metadata(input, false);
        return FlacHeaderReader.checkStreamMarker(input);
    }

    @Override
    public void init(MediaOutput output) {
        this.output = output;
        this.trackOutput = output.track(0, 1);
        output.endTracks();
    }

    @Override
    public int read(MediaInput input, SeekPosition seekPosition) throws IOException {
        // Every step except frame reading returns 0 so the caller calls read again; only
        // readFrames returns anything else.
        switch(this.state) {
            case 0:
                this.readMetadata(input);
                return 0;
            case 1:
                this.readStreamMarker(input);
                return 0;
            case 2:
                this.skipMetadata(input);
                return 0;
            case 3:
                this.readStreamInfo(input);
                return 0;
            case 4:
                this.prepareSeekMap(input);
                return 0;
            case 5:
                return this.readFrames(input, seekPosition);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek to byte 0 re-parses all headers from state 0. Other positions keep the current
        // state and, when a binary-search seek map exists, pass it the target time.
        if (position == 0L) {
            this.state = 0;
        } else if (this.flacSeekMap != null) {
            this.flacSeekMap.setSeekTargetUs(timeUs);
        }

        // -1 makes readFrames read the first sample number again at the new position; a seek to
        // time 0 starts at sample 0.
        this.currentFramePosition = timeUs != 0L ? -1L : 0L;
        this.pendingBytes = 0;
        this.buffer.reset(0);
    }

    @Override
    public void release() {
    }

    private void readMetadata(MediaInput input) throws IOException {
        this.format = FlacHeaderReader.readId3Metadata(input, !this.skipId3Tag);
        this.state = 1;
    }

    private void readStreamMarker(MediaInput input) throws IOException {
        byte[] streamMarkerAndInfoBlock = this.header;
        // Peeks the 42-byte header into the field and then resets the peek, so state 2 still finds
        // those bytes in the input.
        input.peekFully(streamMarkerAndInfoBlock, 0, streamMarkerAndInfoBlock.length);
        input.resetPeekPosition();
        this.state = 2;
    }

    private void skipMetadata(MediaInput input) throws IOException {
        FlacHeaderReader.skipStreamMarker(input);
        this.state = 3;
    }

    private void readStreamInfo(MediaInput input) throws IOException {
        // The holder is seeded with any existing streamInfo, and each metadata block updates it
        // until the block flagged as last has been read.
        FlacHeaderReader.StreamInfoHolder streamInfoHolder = new FlacHeaderReader.StreamInfoHolder(this.streamInfo);
        boolean isLastBlock = false;

        while(!isLastBlock) {
            isLastBlock = FlacHeaderReader.readMetadataBlock(input, streamInfoHolder);
            this.streamInfo = DateUtils.castNonNull(streamInfoHolder.streamInfo);
        }

        Checks.checkNotNull(this.streamInfo);
        this.seekSearchLength = Math.max(this.streamInfo.minFrameSize, 6);
        io.bidmachine.media3.common.p_2 binaryMetadata = this.streamInfo.buildFormat(this.header, this.format);
        // The format is built from the peeked header and the ID3 result and given the audio/flac
        // MIME type; it is set on the single track along with the stream's duration.
        DateUtils.castNonNull(this.trackOutput).setFormat(binaryMetadata.b().U("audio/flac").N());
        DateUtils.castNonNull(this.trackOutput).setDurationUs(this.streamInfo.getDurationUs());
        this.state = 4;
    }

    private void prepareSeekMap(MediaInput input) throws IOException {
        this.metadataLength = FlacHeaderReader.readFrameStartMarker(input);
        // The input position after that read is passed as the first frame's position.
        DateUtils.castNonNull(this.output).setSeekMap(this.createSeekMap(input.getPosition(), input.getLength()));
        this.state = 5;
    }

    private SeekIndex createSeekMap(long firstFramePosition, long inputLength) {
        Checks.checkNotNull(this.streamInfo);
        StreamInfo streamInfo = this.streamInfo;
        // A seek table is used first. Without one, binary search needs a known input length and a
        // positive sample count; otherwise the stream is reported as unseekable with its duration.
        if (streamInfo.seekTable != null) {
            return new SeekTableMap(streamInfo, firstFramePosition);
        } else if (inputLength != -1L && streamInfo.totalSamples > 0L) {
            // Kept in a field because seek and readFrames drive its pending seeks.
            this.flacSeekMap = new FlacSeekMap(streamInfo, this.metadataLength, firstFramePosition, inputLength);
            return this.flacSeekMap.getSeekMap();
        } else {
            return new SeekIndex.Unseekable(streamInfo.getDurationUs());
        }
    }

    private void outputFrame() {
        // Converts the frame's first sample number to microseconds, e.g. sample 88200 at 44100 Hz
        // gives 2,000,000. pendingBytes is used as the sample size, so callers must emit before
        // resetting it.
        long sampleNumber = this.currentFramePosition * 1000000L / DateUtils.castNonNull(this.streamInfo).sampleRate;
        DateUtils.castNonNull(this.trackOutput).writeSampleMetadata(sampleNumber, 1, this.pendingBytes, 0, null);
    }

    private int readFrames(MediaInput input, SeekPosition seekPosition) throws IOException {
        boolean foundEndOfInput = false;
        Checks.checkNotNull(this.trackOutput);
        Checks.checkNotNull(this.streamInfo);
        // While a seek is pending, the seek map controls reading and its return value is passed
        // straight back.
        if (this.flacSeekMap != null && this.flacSeekMap.isSeeking()) {
            return this.flacSeekMap.handlePendingSeek(input, seekPosition);
        } else {
            if (this.currentFramePosition == -1L) {
                // Only the first sample number is read on this call; scanning starts on the next
                // call.
                this.currentFramePosition = FrameReader.readFirstSampleNumber(input, this.streamInfo);
            } else {
                int lastFrameOriginalBufferEnd = this.buffer.limit();
                if (lastFrameOriginalBufferEnd < 32768) {
                    // Fills the free space after the buffer's limit; -1 marks end of input. If
                    // nothing is left in the buffer at that point, the last frame's metadata is
                    // emitted and -1 is returned.
                    int bytesRead = input.read(this.buffer.getData(), lastFrameOriginalBufferEnd, 32768 - lastFrameOriginalBufferEnd);
                    foundEndOfInput = bytesRead == -1;
                    if (!foundEndOfInput) {
                        this.buffer.setLimit(lastFrameOriginalBufferEnd + bytesRead);
                    } else if (this.buffer.bytesLeft() == 0) {
                        this.outputFrame();
                        return -1;
                    }
                }

                int originalBufferPosition = this.buffer.getPosition();
                int bufferedFrameByteCount = this.pendingBytes;
                // Skips ahead so the scan starts at least seekSearchLength bytes past the frame's
                // start, which stops the current frame's own header from matching; e.g. length 6
                // with 2 pending bytes skips up to 4.
                if (bufferedFrameByteCount < this.seekSearchLength) {
                    this.buffer.skipBytes(Math.min(this.seekSearchLength - bufferedFrameByteCount, this.buffer.bytesLeft()));
                }
                long nextFrameStartMarker = this.scanForFrame(this.buffer, foundEndOfInput);
                int nextFrameByteCount = this.buffer.getPosition() - originalBufferPosition;
                this.buffer.setPosition(originalBufferPosition);
                this.trackOutput.writeSampleData(this.buffer, nextFrameByteCount);
                this.pendingBytes += nextFrameByteCount;
                // A found header closes the current frame: its metadata goes out with the old
                // pendingBytes and position before both move on to the new frame.
                if (nextFrameStartMarker != -1L) {
                    this.outputFrame();
                    this.pendingBytes = 0;
                    this.currentFramePosition = nextFrameStartMarker;
                }

                int bufferFreeSpace = this.buffer.getData().length - this.buffer.limit();
                // When fewer than 16 unread bytes remain and fewer than 16 bytes are free at the
                // end, the unread bytes move to the front so the next read can refill the buffer.
                if (this.buffer.bytesLeft() < 16 && bufferFreeSpace < 16) {
                    int bufferRemaining = this.buffer.bytesLeft();
                    System.arraycopy(this.buffer.getData(), this.buffer.getPosition(), this.buffer.getData(), 0, bufferRemaining);
                    this.buffer.setPosition(0);
                    this.buffer.setLimit(bufferRemaining);
                }

            }
            return 0;
        }
    }

    private long scanForFrame(ParsableBytes buffer, boolean foundEndOfInput) {
        Checks.checkNotNull(this.streamInfo);
        int frameStartMarker = buffer.getPosition();

        int searchOffset;
        // Stops 16 bytes short of the limit so that each candidate has that many bytes after it; a
        // match leaves the position at the header and returns its sample number.
        for(searchOffset = frameStartMarker; searchOffset <= buffer.limit() - 16; ++searchOffset) {
            buffer.setPosition(searchOffset);
            if (FrameReader.readFrameHeader(buffer, this.streamInfo, this.metadataLength, this.frameHeaderHolder)) {
                buffer.setPosition(searchOffset);
                return this.frameHeaderHolder.sampleNumber;
            }
        }

        // At end of input no more bytes will arrive, so the tail down to seekSearchLength bytes is
        // tried as well, and out-of-range reads count as no match.
        if (foundEndOfInput) {
            for(; searchOffset <= buffer.limit() - this.seekSearchLength; ++searchOffset) {
                buffer.setPosition(searchOffset);

                boolean frameFound;
                try {
                    frameFound = FrameReader.readFrameHeader(buffer, this.streamInfo, this.metadataLength, this.frameHeaderHolder);
                } catch (IndexOutOfBoundsException e) {
                    frameFound = false;
                }

                if (buffer.getPosition() <= buffer.limit() && frameFound) {
                    buffer.setPosition(searchOffset);
                    return this.frameHeaderHolder.sampleNumber;
                }
            }

            // No header was found in the final bytes, so all of them go to the current frame.
            buffer.setPosition(buffer.limit());
        } else {
            // Not at end of input: bytes not yet checked stay in the buffer for the next call.
            buffer.setPosition(searchOffset);
        }

        return -1L;
    }
}
