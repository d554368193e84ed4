package net.brarevel.ge.compression;

/**
 * Run-length codec for int arrays, same flat value/count layout as the char version.
 */
public class IntArrayCompressor {
    
    
    /**
     * Run-length encoding for int arrays
     * @param arr The input int array
     * @return The compressed ints as (value, count) pairs
     */
    public static final int[] compress(int[] arr) {
        // Requires a non-empty input: arr[0] throws on an empty array, and a null array throws
        // too.
        int[] buffer = null;
        int charVal = arr[0];
        int buffSize = 1;
        for(int i=1;i<arr.length;i++) {
            if(arr[i] != charVal) buffSize++;
            charVal = arr[i];
        }
        
        // Exact size from the run count in the first pass, two ints per run.
        buffer = new int[buffSize*2];
        
        buffSize = 1;
        charVal = arr[0];
        int count = 1;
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
        
        // The final run is flushed after the loop, because only a change of value writes a pair.
        buffer[index*2]     = charVal;
        buffer[index*2 + 1] = count;
        
        return buffer;
    }
    
    /**
     * Run-length decoding of ints 
     * @param arr The input compressed int array
     * @return The decompressed original array
     */
    public static final int[] decompress(int[] arr) {
        int[] buffer = null;
        
        int size = 0;
        int hSize = arr.length/2;
        // A negative count would shrink the total and make the array allocation throw; counts must
        // be non-negative.
        for(int i=0;i<hSize;i++) size += arr[i*2 + 1];
        
        buffer = new int[size];
        
        int index = 0;
        for(int i=0;i<hSize;i++) {
            for(int j=0;j<arr[i*2 + 1];j++) {
                buffer[index++] = arr[i*2];
            }
        }
        
        return buffer;
    }
}
