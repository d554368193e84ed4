package net.brarevel.ge.compression;

/**
 * Run-length codec for char arrays; output pairs are laid out flat as value, count, value, count.
 */
public class CharArrayCompressor {
    
    
    /**
     * Run-length encoding for char arrays
     * @param arr The input char array
     * @return The compressed chars as (value, count) pairs
     */
    public static final char[] compress(char[] arr) {
        // Requires a non-empty input: arr[0] throws on an empty array, and a null array throws
        // too.
        char[] buffer = null;
        char charVal = arr[0];
        int buffSize = 1;
        // First pass counts runs so the output is sized exactly, e.g. {a,a,b} gives 2 runs and 4
        // chars.
        for(int i=1;i<arr.length;i++) {
            if(arr[i] != charVal) buffSize++;
            charVal = arr[i];
        }
        
        buffer = new char[buffSize*2];
        
        buffSize = 1;
        charVal = arr[0];
        // Counts are chars, so a run longer than 65535 wraps and decodes short; split longer runs.
        char count = 1;
        int index = 0;
        
        for(int i=1;i<arr.length;i++) {
            if(arr[i] == charVal) {
                count++;
            } else {
                buffer[index*2]     = charVal;
                buffer[index*2 + 1] = count;
                count = 1;
                index++;
            }
            charVal = arr[i];
        }
        
        // The last run never meets a differing value inside the loop, so it is written here.
        buffer[index*2]     = charVal;
        buffer[index*2 + 1] = count;
        
        return buffer;
    }
    
    /**
     * Run-length decoding of chars 
     * @param arr The input compressed char array
     * @return The decompressed original array
     */
    public static final char[] decompress(char[] arr) {
        char[] buffer = null;
        
        int size = 0;
        // An odd trailing element is ignored because it has no count partner.
        int hSize = arr.length/2;
        // Total output length is the sum of counts, e.g. {a,2,b,1} gives 3.
        for(int i=0;i<hSize;i++) size += arr[i*2 + 1];
        
        buffer = new char[size];
        
        int index = 0;
        for(int i=0;i<hSize;i++) {
            for(int j=0;j<arr[i*2 + 1];j++) {
                buffer[index++] = arr[i*2];
            }
        }
        
        return buffer;
    }
}
