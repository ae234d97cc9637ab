package models;

/**
 * One referred contact in the ReferAndEarnDetails reply: the same Name and MobileNumber as a
 * RefererDetail.
 */
public class ReferAndDetail extends RefererDetail {
}
