package app.net.publicsuffix;

import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Reads and searches the public suffix list file. */
public final class PublicSuffixList 
{
    public static final byte[] WILDCARD_RULE = {'*'};
    public static final String[] EMPTY_RULES = new String[0];
    public static final String[] WILDCARD_RULES = {"*"};
    /**
     * Single shared instance.
     */
    public static final PublicSuffixList INSTANCE = new PublicSuffixList();
    public final AtomicBoolean listRead = new AtomicBoolean(false);
    /**
     * Counted down once, after both arrays are set. It stays closed if the resource is missing or
     * reading throws.
     */
    public final CountDownLatch readCompleteLatch = new CountDownLatch(1);
    public byte[] publicSuffixes;
    public byte[] exceptionRules;
    /**
     * bytesHaystack holds entries separated by '\n', in ascending unsigned byte order. The key is
     * labels from labelIndexNeedle onward, joined by '.'. Returns the matching entry, or null when
     * none matches.
     */
    public static String findMatchedRule(byte[] bytesHaystack, byte[][] labels, int labelIndexNeedle) 
	{
        int lo = 0;
        int hi = bytesHaystack.length;
        while (lo < hi) {

            // The midpoint can fall anywhere inside an entry, so the code rewinds to that entry's
            // start.
            int mid = (lo + hi) / 2;
            // Search for a '\n' that marks the start of a value. Don't go back past the start of the array.
            while (mid > -1 && bytesHaystack[mid] != '\n') mid--;
            // Steps past the newline that was found, or from -1 to 0 at the start of the array.
            mid++;

            // Now look for the ending '\n'.
            int end = 1;
            while (bytesHaystack[mid + end] != '\n') end++;
            // Equals end: the entry's byte length without its newline. "com\n" gives 3.
            int publicSuffixLength = mid + end - mid;

            int compareResult;
            int entryByteIndex = 0;
            boolean expectDot = false;
            int currentLabelIndex = labelIndexNeedle;
            int currentLabelOffset = 0;
            while (true) {
                // Compare the bytes. Note that the file stores UTF-8 encoded bytes, so we must compare the unsigned bytes.
                int keyByte;
                if (expectDot) {
                    keyByte = '.';
                    expectDot = false;
                } else {
                    keyByte = labels[currentLabelIndex][currentLabelOffset] & 0xff;
                }
                int publicSuffixByte = bytesHaystack[mid + entryByteIndex] & 0xff;
                compareResult = keyByte - publicSuffixByte;

                // If the bytes don't match, compute the direction to go next.
                if (compareResult != 0) {
                    break;
                }

                // Advance indices through the byte array. Stop if we have reached the end of the entry.
                entryByteIndex++;
                currentLabelOffset++;
                if (entryByteIndex == publicSuffixLength) {
                    break;
                }

                // At the end of a label, continue with the next one, which is preceded by a '.'.
                if (labels[currentLabelIndex].length != currentLabelOffset) {
                    continue;
                }
                if (currentLabelIndex == labels.length - 1) {
                    break;
                }
                currentLabelIndex++;
                expectDot = true;
                // -1 so that the increment after comparing the '.' lands on offset 0 of the next
                // label.
                currentLabelOffset = -1;
            }

            // The key sorts after this entry, so the search continues past the entry's newline.
            if (compareResult > 0) {
                lo = mid + publicSuffixLength + 1;
                continue;
            }
            if (compareResult == 0) {
                // The compared bytes match; the remaining lengths decide the direction.
                int publicSuffixBytesLeft = publicSuffixLength - entryByteIndex;
                int labelBytesLeft = labels[currentLabelIndex].length - currentLabelOffset;
                for (int i = currentLabelIndex + 1; i < labels.length; i++) {
                    labelBytesLeft += labels[i].length;
                }
                // Equal bytes and equal remaining lengths mean an exact match, decoded as UTF-8.
                if (labelBytesLeft == publicSuffixBytesLeft) {
                    return new String(bytesHaystack, mid, publicSuffixLength, Util.UTF_8);
                }
                // The key is a longer string with this entry as its prefix, so it sorts after the
                // entry.
                if (labelBytesLeft > publicSuffixBytesLeft) {
                    lo = mid + publicSuffixLength + 1;
                    continue;
                }
            }
            // The key sorts before this entry. mid - 1 is the preceding newline.
            hi = mid - 1;
        }
        return null;
    }
    
	public final void readSuffixData() throws IOException
	{
		// A missing resource returns silently and leaves both arrays null.
		InputStream stream=PublicSuffixList.class.getResourceAsStream("publicsuffixes.gz");
        if (stream == null) 
		{
            return;
        }
		GzipSource gzipSource = new GzipSource(Okio.source(stream));
        BufferedSource input = Okio.buffer(gzipSource);

        {
            byte[] publicSuffixes;
            byte[] exceptionRules;
            try 
			{
                // Stream layout: an int length then that many bytes for the suffixes, then the
                // same for the exception rules.
                publicSuffixes = new byte[input.readInt()];
                input.readFully(publicSuffixes);

                exceptionRules = new byte[input.readInt()];
                input.readFully(exceptionRules);
            } 
			finally 
			{
                // Closes even when a read fails; the exception still propagates and skips the
                // latch.
                Util.closeQuietly(input);
            }
            // Both arrays are set under one lock, so synchronized readers see them as a pair.
            synchronized (this) 
			{
                this.publicSuffixes = publicSuffixes;
                this.exceptionRules = exceptionRules;
            }

            readCompleteLatch.countDown();

        }
    }
}
