/*
 * Holds the outcome of one point adjustment: an int ChangeType code, the changed points and the
 * resulting EndPoint, each settable.
 */
package com.lanrobex.app.net.http.response;

/**
 * 积分调整结果
 */
public class PointAdjustOrderBean {

    private int ChangeType;
    /**
     * ChangePoint and EndPoint are stored separately, and the class does not compute one from the
     * other.
     */
    private double ChangePoint;
    private double EndPoint;

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public void setChangePoint(double changePoint) {
        ChangePoint = changePoint;
    }

    public double getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(double endPoint) {
        EndPoint = endPoint;
    }
}
