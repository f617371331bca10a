package com.ju.juui.matrix;

/**
 * Keys of the monitoring host's dynamic config that DynamicConfig answers itself (compared by name).
 */
public enum ExptEnum {
    clicfg_matrix_io_file_io_main_thread_enable,
    clicfg_matrix_io_small_buffer_enable,
    clicfg_matrix_io_repeated_read_enable,
    clicfg_matrix_io_closeable_leak_enable,
    clicfg_matrix_trace_app_start_up_threshold,
    clicfg_matrix_io_file_native_log_switch,
    clicfg_matrix_io_main_thread_enable_threshold,
    clicfg_matrix_io_main_thread_possible_negative_threshold,
    clicfg_matrix_io_small_buffer_threshold,
    clicfg_matrix_io_small_buffer_op_times,
    clicfg_matrix_io_repeated_read_threshold,
    clicfg_matrix_io_repeated_read_interval_threshold
}
