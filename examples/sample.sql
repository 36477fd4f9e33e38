-- A small table for the example; H2 runs it on each new connection, so it may run again harmlessly.
CREATE TABLE IF NOT EXISTS employee (id INT PRIMARY KEY, name VARCHAR(50), salary DECIMAL(10, 2), hired DATE);
MERGE INTO employee KEY (id) VALUES
    (1, 'Zhang San', 8000.00, DATE '2020-03-01'),
    (2, 'Li Si', 9500.50, DATE '2021-07-15'),
    (3, 'Wang Wu', 7200.00, DATE '2022-11-30');
