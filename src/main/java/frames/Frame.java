/*
 * Holds one frame's control state, with left, right and shoot flags and a position, together with
 * a helper that encodes an int as four bytes.
 */
package frames;

import java.nio.ByteBuffer;

public class Frame {
    public int frameID;
    public int xP;
    public int yP;
    public boolean lef;
    public boolean rig;
    public boolean shoot;
    public Frame(int frameID, boolean lef, boolean rig, boolean shoot, int xP, int yP) {
        this.frameID = frameID;
        this.lef = lef;
        this.rig = rig;
        this.shoot = shoot;
        this.xP = xP;
        this.yP = yP;
    }

    /**
     * ByteBuffer's default big-endian order puts the most significant byte first, so 258 becomes
     * {0, 0, 1, 2}.
     */
    public byte[] int2arr(int value) {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(value);
        return b.array();
    }
}
