package models;

/**
 * Gson model of the reply listing an employer's own jobs, each with its applicants: the same keys
 * as JobListModel.
 */
public class EmployerJobListModel extends JobListModel {
}
