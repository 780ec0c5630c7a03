/**
 * Sampling-frequency codes of the audio config.
 */
public final class Rate
{
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
            12000, 11025, 8000, 7350};

    /**
     * The index of the rate in the table, or 15 for a rate it does not hold.
     */
    public static int codeOf(int sampleRate)
    {
        for (int i = 0; i < RATES.length; i++)
        {
            if (RATES[i] == sampleRate)
            {
                return i;
            }
        }
        // Codes 0 to 12 are table indices, so 15 never matches one: 44100 gives 4, 44000 gives 15.
        return 15;
    }
}
