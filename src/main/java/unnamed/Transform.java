package unnamed;

/**
 * One fixed circuit over a CipherState that its implementation holds by reference.
 */
interface Transform
{
    /**
     * Runs the circuit on the held state; the arrays are part of the signature only.
     */
    void process(byte[] input, byte[] output);
}
